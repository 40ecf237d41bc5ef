/*
 * Submits a face clock-in to the BasePresenter3 server as a JSON body of file names and park id.
 * It maps an object data node into FacePunchData with Gson for the caller. Array and null data
 * produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.FacePunchData;

import retrofit2.Call;

public class FacePunchPresenter extends BasePresenter3 {
    public FacePunchPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Gson fills FacePunchData from the object's keys; keys with no matching field are
        // ignored.
        if (jsonObject != null && !jsonObject.isJsonNull()){
            Gson gson = new Gson();
            FacePunchData facePunchData = gson.fromJson(jsonObject,FacePunchData.class);
            processCallback.parseData(facePunchData);
        } else {
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void facePunchTheClock(String fileNames, int parkId){
        JsonObject jsonObject = new JsonObject();
        // fileNames is sent as a single string property, exactly as given.
        jsonObject.addProperty("fileNames",fileNames);
        jsonObject.addProperty("parkId",parkId);
        Call call = getServerApi().facePunchTheClock(jsonObject);
        call.enqueue(new BaseCallback());
    }
}
