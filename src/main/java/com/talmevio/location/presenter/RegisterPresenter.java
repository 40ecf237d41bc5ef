/*
 * Registers a user with a username, password and code, and reports the server's message text to
 * the callback. Only a primitive result is handled; object and array results produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class RegisterPresenter extends BasePresenter {

    public RegisterPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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
        // The message comes from getResponseInfo(), not from the primitive payload.
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);

    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void register(String username,String password,String code){
        // The body holds three string properties: "username", "password" and "code". A null
        // argument becomes a JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username",username);
        jsonObject.addProperty("password",password);
        jsonObject.addProperty("code",code);
        Call<JsonObject> call = getServerApi().register(jsonObject);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
