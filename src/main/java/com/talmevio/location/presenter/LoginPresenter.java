/*
 * Sends a username and password as a JSON body to log in, and passes the parsed LoginData to the
 * callback. A null object result reports "data is null", and array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.LoginData;

import retrofit2.Call;

public class LoginPresenter extends BasePresenter {

    public LoginPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        if (result != null&&!result.isJsonNull()){
            LoginData data = new Gson().fromJson(result, LoginData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }

    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void login(String username,String password){
        // The body has the shape {"username": ..., "password": ...}, with both values added as
        // given. Gson's addProperty stores a null argument as a JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username",username);
        jsonObject.addProperty("password",password);
        Call<JsonObject> call = getServerApi().login(jsonObject);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
