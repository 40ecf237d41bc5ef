/*
 * Renames a device's video channel, identified by serial number and channel number, and reports
 * the server's message to the callback. For each of the three handled result shapes (object, array
 * and JSON null), the payload is ignored. Only the message from getResponseInfo() is passed on, so
 * the callback receives a String in each of these cases.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class RenameDevicePersenter extends BasePersenter2WD {


    public RenameDevicePersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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
    protected void parseData(JsonArray result) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonNull result) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void remaneDevice(String videoName,String serialNumber,int channelNumber){

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("videoName",videoName);
        jsonObject.addProperty("serialNumber",serialNumber);
        jsonObject.addProperty("channelNumber",channelNumber);

        // channelNumber is added to the body as a JSON number, and videoName and serialNumber as
        // strings.
        Call<JsonObject> call = getServerApi().remaneDevice(jsonObject);
        call.enqueue(new BaseCallback());
    }
}
