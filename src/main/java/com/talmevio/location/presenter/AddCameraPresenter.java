/*
 * Presenter that registers a camera by name and number under a place, then reports the server's
 * message string to the ProcessCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AddCameraPresenter extends BasePresenter3 {

    public AddCameraPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String error) {
        processCallback.showError(error);
    }

    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        // The data body is not read; success is passed on only as the message from
        // getResponseInfo().
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addCamera(String cameraName, String cameraCode, int placeId){
        JsonObject param = new JsonObject();
        param.addProperty("name", cameraName);
        param.addProperty("number", cameraCode);
        // placeId is sent under the key parkId.
        param.addProperty("parkId", placeId);

        getServerApi().addCamera(param).enqueue(new BaseCallback());
    }
}
