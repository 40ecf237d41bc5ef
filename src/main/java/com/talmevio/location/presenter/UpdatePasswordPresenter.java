/*
 * Sends a code, a new password and a phone number to the password update endpoint, then reports
 * the server's response message to processCallback. Only primitive results trigger the callback;
 * object and array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 更新密码
 */
public class UpdatePasswordPresenter extends BasePresenter {

    public UpdatePasswordPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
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
        // The primitive value itself is never read. Only the message from getResponseInfo is
        // forwarded.
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }


    public void updatePassword(String code, String password, String phone){
        JsonObject params = new JsonObject();
        params.addProperty("code", code);
        params.addProperty("password", password);
        // The phone number is sent under the key "username".
        params.addProperty("username", phone);
        getServerApi().updatePassword(params).enqueue(new BaseCallback());
    }

}
