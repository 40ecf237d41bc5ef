/*
 * Submits a code to join a company and reports the server's message text to the callback. The
 * request body is a JSON object with a single "code" property. Only a primitive result is acted
 * on.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class JoinCompanyPresenter extends BasePresenter {


    public JoinCompanyPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
    }

    @Override
    protected void parseData(JsonPrimitive result) {
        // The primitive payload itself is not used. The callback gets the message from
        // getResponseInfo() instead.
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);

    }

    @Override
    protected void parseData(JsonArray result) {
    }

    public void joinCompany(String code){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code",code);
        Call<JsonObject> call = getServerApi().joinCompany(jsonObject);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
