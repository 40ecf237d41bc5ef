/*
 * Sets the sort position of one NVR camera by sending its id and a serial value as a JSON body,
 * then reports the response message to the callback. Object, primitive and JSON null results all
 * yield that message from getResponseInfo(). An array result produces no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;

public class SortNVRCameraPresenter extends BasePersenter2WD {


    public SortNVRCameraPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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

    }

    @Override
    protected void parseData(JsonNull result) {
        // The base class's JsonNull handler runs before the message is forwarded, so any work it
        // does happens before the callback.
        super.parseData(result);
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonPrimitive result) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);

    }

    public void sortNVRCamera(int id,int serial){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("serial",serial);
        Call<JsonObject> call = getServerApi().sortNVRCamera(jsonObject);
        // Uses BasePersenter2WD's BaseCallback, which matches the class this presenter extends.
        call.enqueue(new BasePersenter2WD.BaseCallback());
    }
}
