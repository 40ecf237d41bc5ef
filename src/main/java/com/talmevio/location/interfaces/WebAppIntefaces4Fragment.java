/*
 * Same JavaScript bridge as for the activity, but bound to a WebviewFragment: page script can
 * toast, start a QR scan and read the token, company, park and username from SPUtils. setFlag
 * writes the fragment's scanFlag field, and there is no finish method here. Missing company or
 * park gives an empty string or -1.
 */
package com.talmevio.location.interfaces;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talmevio.location.activity.ScanQRCodeActivity;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.fragment.WebviewFragment;
import com.talmevio.location.utils.SPUtils;

public class WebAppIntefaces4Fragment {

    public static final int code_scan = 1000;
    private Context context;
    private WebviewFragment fragment;

    public WebAppIntefaces4Fragment(WebviewFragment fragment) {
        this.fragment = fragment;
        // The context is captured once here, and getContext() is null for an unattached fragment,
        // so toasts need the bridge built after attachment.
        this.context = fragment.getContext();
    }

    @JavascriptInterface
    public void setFlag(String flag){
        fragment.scanFlag = flag;
    }

    @JavascriptInterface
    public void scan(){
        Intent intent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        // Starting from the fragment, not its activity, routes the result to the fragment's
        // onActivityResult under code_scan.
        fragment.startActivityForResult(intent, code_scan);
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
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
            String json = gson.toJson(company);
            return json;
        }

    }

    @JavascriptInterface
    public int getComId(){
        // -1 means no company is selected; the same convention holds for the park id below.
        LoginData.ComListBean company = SPUtils.getCurrentCompany();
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
