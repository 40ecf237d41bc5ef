/*
 * Presenter that sends a device serial and its verification code, with an access token, to the Ys7
 * open platform and reports the returned message. getDefaultBaseUrl is overridden so this request
 * goes to that host, and null data is reported like object data.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class AddDeviceVerifyCodePresenter extends BasePersenter2WD {

    public AddDeviceVerifyCodePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonNull data) {
        super.parseData(data);

        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addDeviceVerifyCode(String accessToken, String deviceSerial, String validateCode){
        // The token is passed in on each call, not stored, so the caller must obtain one first.
        getServerApi().addDeviceVerifyCode(accessToken, deviceSerial, validateCode)
                .enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "https://open.ys7.com";
    }
}
