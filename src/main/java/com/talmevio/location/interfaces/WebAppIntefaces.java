/*
 * Bridge whose @JavascriptInterface methods let page script in a WebviewActivity show toasts,
 * close the activity, start a QR scan and read the token, company, park and username kept by
 * SPUtils. The scan is launched with startActivityForResult using code_scan. setFlag only writes
 * the activity's scanFlag field. Lookups return -1 or an empty string when nothing is selected.
 */
package com.talmevio.location.interfaces;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talmevio.location.activity.ScanQRCodeActivity;
import com.talmevio.location.activity.WebviewActivity;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.utils.SPUtils;

/**
 * 每个原生系统所提供的交互方式都不同
 * Andorid中提供@JavascriptInterface方式进行交互
 */
public class WebAppIntefaces {

    /**
     * Request code for the scan, so onActivityResult must compare against this same value to find
     * the scan result.
     */
    public static final int code_scan = 1000;
    private Context context;
    private WebviewActivity activity;

    public WebAppIntefaces(WebviewActivity activity) {
        this.activity = activity;
        // The same activity object serves as the Context for Toasts.
        this.context = activity;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void finish(){
        WebviewActivity.closeActivity(activity);
    }

    @JavascriptInterface
    public void scan(){
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivityForResult(intent, code_scan);
    }

    @JavascriptInterface
    public void setFlag(String flag){
        // Bridge methods run on the WebView's background thread, so this is a plain field write,
        // not a UI call.
        activity.scanFlag = flag;
    }

    @JavascriptInterface
    public String getToken(){
        String token = SPUtils.getToken();
        return token;
    }

    @JavascriptInterface
    public String getCompany(){
        LoginData.ComListBean company = SPUtils.getCurrentCompany();
        if(company == null)
            return "";
        else{
            Gson gson = new Gson();
            // The whole ComListBean goes to the page as Gson JSON, while an empty string, not
            // null, means no company.
            String json = gson.toJson(company);
            return json;
        }

    }

    @JavascriptInterface
    public int getComId(){
        LoginData.ComListBean company = SPUtils.getCurrentCompany();
        // -1 stands for no current company, so the page must not treat it as a real id.
        if(company == null)
            return -1;
        else
            return company.getId();
    }

    @JavascriptInterface
    public int getParkId(){
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if(park == null)
            return -1;
        else
            return park.getId();
    }

    @JavascriptInterface
    public String getUsername(){
        return SPUtils.getUsername();
    }

}
