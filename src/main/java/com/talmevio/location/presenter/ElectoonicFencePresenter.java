/*
 * Requests the fence data for one id from the BasePresenter3 server. It converts an object data
 * node into an ElectoonicFencData with Gson for the caller; array data is ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.ElectoonicFencData;

import retrofit2.Call;

public class ElectoonicFencePresenter extends BasePresenter3 {
    public ElectoonicFencePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // A JSON null data node is routed to the base's empty JsonNull hook rather than here, so
        // that case reaches neither callback method.
        if (jsonObject != null && !jsonObject.isJsonNull()){
            Gson gson = new Gson();
            ElectoonicFencData electoonicFencData = gson.fromJson(jsonObject,ElectoonicFencData.class);
            processCallback.parseData(electoonicFencData);
        } else {
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void getElectoonicFence(int id){
        Call call = getServerApi().getElectoonicFence(id);
        call.enqueue(new BaseCallback());
    }
}
