/*
 * Loads the history readings of one sensor between a start date and an end date. It expects an
 * array payload, which JsonUtils turns into a List of SensorHistoryData for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.SensorHistoryData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetSensorHistoryPersenter extends BasePersenter2WD {

    public GetSensorHistoryPersenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        // Null or JSON-null arrays are reported through showError instead of reaching the caller
        // as data.
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        List<SensorHistoryData> list = JsonUtils.jsonArray2List(jsonArray.toString(), SensorHistoryData.class);
        processCallback.parseData(list);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {

    }

    /**
     * startDate and endDate are strings passed through unformatted, so their format must match
     * what the server accepts.
     */
    public void getSensorHistory(int sensorId, String startDate, String endDate) {
        getServerApi().getSensorHistory(sensorId, startDate, endDate).enqueue(new BaseCallback());
    }
}
