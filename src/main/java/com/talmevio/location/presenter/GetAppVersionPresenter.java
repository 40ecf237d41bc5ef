/*
 * Fetches the app's version info and hands it to the caller as an ApkInfo: getAppVersion enqueues
 * the request with a BaseCallback, and parseData(JsonObject) maps an object payload into ApkInfo
 * for processCallback.
 */
package com.talmevio.location.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.ApkInfo;

public class GetAppVersionPresenter extends BasePresenter {

    /**
     * Takes only the callback, with no LifecycleOwner, unlike the other presenters here.
     */
    public GetAppVersionPresenter(ProcessCallback processCallback) {
        super(processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            showError("data is null");
            return;
        }

        ApkInfo apkInfo = new Gson().fromJson(jsonObject, ApkInfo.class);
        processCallback.parseData(apkInfo);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    public void getAppVersion() {
        getServerApi().getAppVersion(1).enqueue(new BaseCallback());
    }
}
