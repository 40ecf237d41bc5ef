/*
 * Sends head, nickname and sex to the user info update endpoint. When a primitive result arrives,
 * it passes the server's response message to processCallback; object and array results produce no
 * callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class UpdateUserInfoPresenter extends BasePresenter {

    public UpdateUserInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String s) {
        processCallback.showError(s);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {

    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonPrimitive jsonPrimitive) {
        // The primitive value itself is unused, and only the message from getResponseInfo is
        // forwarded.
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }


    public void updateUserInfo(String head, String nickname, Integer sex){
        JsonObject params = new JsonObject();
        params.addProperty("head", head);
        params.addProperty("nickname", nickname);
        // Because sex is an Integer, a null value is stored by Gson as a JSON null in the request
        // object.
        params.addProperty("sex", sex);
        getServerApi().updateUserInfo(params).enqueue(new BaseCallback());
    }

}
