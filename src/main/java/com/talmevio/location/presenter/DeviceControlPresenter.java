/*
 * Sends device control commands, by channel and type and optionally status and serial number, to
 * its own server address while keeping BasePresenter's 10000 and "msg" reply format. The data node
 * is forwarded by its kind: objects and arrays as raw Gson values, a primitive as its string. The
 * caller must therefore handle several types.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class DeviceControlPresenter extends BasePresenter {

    public DeviceControlPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    @Override
    protected void parseData(JsonObject object) {
        processCallback.parseData(object);
    }

    @Override
    protected void parseData(JsonArray array) {
        processCallback.parseData(array);
    }

    @Override
    protected void parseData(JsonPrimitive primitive) {
        // getAsString also turns a numeric or boolean primitive into text; for example, 1 becomes
        // "1".
        String stringControlResult = primitive.getAsString();
        processCallback.parseData(stringControlResult);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void controlDevice(int channelNumber,int type){
        Call call = getServerApi().controlDevice(channelNumber,type);
        call.enqueue(new BaseCallback());
    }

    public void controlDevice(int channelNumber, int type, int status, String serialNumber){
        Call call = getServerApi().controlDevice(channelNumber, type, status, serialNumber);
        call.enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.2:8032";
    }
}
