/*
 * Fetches the page info for one drone at a park by posting parkid and uavid as a JSON body, and
 * Gson maps the object payload into a DronePageInfo for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DronePageInfo;

public class GetDronePageInfoPresenter extends BasePresenter4 {

    public GetDronePageInfoPresenter(LifecycleOwner owner, BasePersenter2WD.ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // A null or JSON-null object is reported through showError, and the method stops before
        // Gson runs.
        if (jsonObject == null || jsonObject.isJsonNull()) {
            showError("data is null");
            return;
        }
        DronePageInfo data = new Gson().fromJson(jsonObject, DronePageInfo.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    public void getDronePageInfo(int parkid, int uavid) {
        // For example, parkid 3 and uavid 7 give the body {"parkid":3,"uavid":7}.
        JsonObject postJson = new JsonObject();
        postJson.addProperty("parkid", parkid);
        postJson.addProperty("uavid", uavid);
        getServerApi().getDronePageInfo(postJson).enqueue(new BasePersenter2WD.BaseCallback());
    }
}
