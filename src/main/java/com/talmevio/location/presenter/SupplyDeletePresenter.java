/*
 * Deletes one supply record by id and reports the server's message to the callback. Object and
 * JSON null results both send the message from getResponseInfo() and ignore the payload. Array
 * results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class SupplyDeletePresenter extends BasePresenter {

    public SupplyDeletePresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);

    }

    @Override
    protected void parseData(JsonNull jsonNull) {
        processCallback.parseData(getResponseInfo().getMsg());
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void supplyDelete(int id){
        // The id is passed directly to the server API, and no request body is built.
        Call<JsonObject> call = getServerApi().supplyDelete(id);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
