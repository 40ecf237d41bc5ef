/*
 * Loads notices for a drone at a park by posting parkid and uavid as a JSON body; the array
 * payload is parsed into a List of DroneNoticeData and handed to processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DroneNoticeData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetDroneNoticePresenter extends BasePresenter4 {

    public GetDroneNoticePresenter(LifecycleOwner owner, BasePersenter2WD.ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        // Null or JSON-null data becomes a "data is null" error rather than an empty list.
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }
        List<DroneNoticeData> list = JsonUtils.jsonArray2List(jsonArray.toString(), DroneNoticeData.class);
        processCallback.parseData(list);
    }

    public void getDroneNotice(int parkid, int uavid) {
        // A fresh JsonObject is built for each call, so repeated calls never share a request body.
        JsonObject postJson = new JsonObject();
        postJson.addProperty("parkid", parkid);
        postJson.addProperty("uavid", uavid);
        getServerApi().getDroneNotice(postJson).enqueue(new BasePersenter2WD.BaseCallback());
    }
}
