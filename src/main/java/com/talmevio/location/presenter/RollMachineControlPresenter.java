/*
 * Sends a type and status command for the roll machine with a given string device ID to this
 * presenter's fixed base URL, and reports the result to the callback. A primitive result is
 * forwarded as its string value and a JSON null as the JsonNull itself. Object and array results
 * are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class RollMachineControlPresenter extends BasePresenter {


    public RollMachineControlPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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
        // getAsString turns numbers into text as well, so a primitive 1 reaches the callback as
        // "1".
        processCallback.parseData(result.getAsString());

    }

    @Override
    protected void parseData(JsonNull result) {
        super.parseData(result);
        // The base handler runs first. The callback then receives the JsonNull object, not a Java
        // null.
        processCallback.parseData(result);
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void controlRollMachine(String deviceId,int type,int status){
        Call<JsonObject> call = getServerApi().controlRollMachine(deviceId,type,status);
        call.enqueue(new BasePresenter.BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
