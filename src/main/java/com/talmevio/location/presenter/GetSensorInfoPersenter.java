/*
 * Fetches the records of one sensor by id and turns the array payload into a List of
 * SensorReordData, which is handed to processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.SensorReordData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetSensorInfoPersenter extends BasePersenter2WD {

    public GetSensorInfoPersenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        // Missing or JSON-null data yields a "data is null" error and no list.
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        // The array is converted to JSON text first because JsonUtils parses from a string
        // together with the element class.
        List<SensorReordData> list = JsonUtils.jsonArray2List(jsonArray.toString(), SensorReordData.class);
        processCallback.parseData(list);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {

    }

    public void getSensorInfo(int sensorId) {
        getServerApi().getSensorInfo(sensorId).enqueue(new BaseCallback());
    }
}
