/*
 * Sends a group transfer request and reports the outcome to processCallback. Object, null and
 * primitive results all forward the response message from getResponseInfo rather than the data
 * itself. Array results produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class TransferGroupPresenter extends BasePersenter2WD {

    public TransferGroupPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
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

    @Override
    protected void parseData(JsonNull jsonNull) {
        // The base handling runs first, and only then is the message read and forwarded.
        super.parseData(jsonNull);
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonPrimitive jsonPrimitive) {
        super.parseData(jsonPrimitive);
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void transferGroup(int groupId, String num){
        JsonObject params = new JsonObject();
        // groupId is stored as a JSON number and num as a string.
        params.addProperty("groupId", groupId);
        params.addProperty("num", num);
        // enqueue makes the call asynchronous, so the result arrives later through the parseData
        // overrides above.
        getServerApi().transferGroup(params).enqueue(new BaseCallback());
    }

}
