/*
 * Deletes one demand by id through the BasePresenter server. When the code-10000 reply carries
 * object or null data, it reports the server's "msg" text to the caller as the result.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class DemandDeletePresenter extends BasePresenter {
    public DemandDeletePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonNull jsonNull) {
        // Null data is handled like object data, so a delete whose reply has "data": null still
        // yields the message.
        processCallback.parseData(getResponseInfo().getMsg());
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void demandDelete(int id){
        Call call = getServerApi().demandDelete(id);
        call.enqueue(new BaseCallback());
    }

}
