/*
 * Logs the user off through the server API and reports the response message to the callback. Only
 * a primitive result triggers the callback; object and array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class LogoffPresenter extends BasePresenter {

    public LogoffPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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

        // The primitive payload is ignored. The callback receives the message from
        // getResponseInfo().
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void logoff(){
        // No fields are added, so the body is sent as {}.
        JsonObject jsonObject = new JsonObject();
        Call<JsonObject> call = getServerApi().logoff(jsonObject);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
