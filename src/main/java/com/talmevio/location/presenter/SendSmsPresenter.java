package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class SendSmsPresenter extends BasePresenter {

    public SendSmsPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    /**
     * Object and array payloads are ignored.
     */
    @Override
    protected void parseData(JsonObject result) {
    }

    @Override
    protected void parseData(JsonPrimitive result) {
        // Success data is a primitive, so the callback gets the response message instead.
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);

    }

    @Override
    protected void parseData(JsonArray result) {

    }

    /**
     * Sends the phone number and an integer type in a JSON body. Type values go to the server
     * unchecked.
     */
    public void sendSms(String phone,int type){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",phone);
        jsonObject.addProperty("type",type);
        Call<JsonObject> call = getServerApi().sendSms(jsonObject);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
