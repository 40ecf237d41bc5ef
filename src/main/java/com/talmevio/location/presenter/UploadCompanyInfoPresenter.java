/*
 * Submits a company's name, logo and picture. When an object result arrives, it forwards the
 * server's response message, not the object, to processCallback. Array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class UploadCompanyInfoPresenter extends BasePresenter {

    public UploadCompanyInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String s) {
        processCallback.showError(s);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }


    public void uploadCompanyInfo(String companyName, String logo, String companyPic){
        JsonObject params = new JsonObject();
        // Keys differ from parameter names: companyName is sent as "name" and companyPic as "pic",
        // while logo keeps its own key.
        params.addProperty("logo", logo);
        params.addProperty("name", companyName);
        params.addProperty("pic", companyPic);
        getServerApi().uploadCompanyInfo(params).enqueue(new BaseCallback());
    }

}
