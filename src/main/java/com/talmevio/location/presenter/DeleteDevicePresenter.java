/*
 * Asks the BasePersenter2WD server to delete a device by channel, serial number and type, sent as
 * a JSON body. On a code-200 reply whose data is an object or null, it passes the server's message
 * string to the caller instead of the data.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class DeleteDevicePresenter extends BasePersenter2WD {
    public DeleteDevicePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    /**
     * Array data is ignored, giving the caller no callback.
     */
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
        // The base hook is empty, so this adds nothing; the message comes from responseInfo, which
        // BaseCallback fills before dispatch.
        super.parseData(jsonNull);
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void deleteDevice(int channelNumber,String serialNumber,int type){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelNumber",channelNumber);
        jsonObject.addProperty("serialNumber",serialNumber);
        jsonObject.addProperty("type",type);

        Call call = getServerApi().deleteDevice(jsonObject);
        call.enqueue(new BaseCallback());
    }
}
