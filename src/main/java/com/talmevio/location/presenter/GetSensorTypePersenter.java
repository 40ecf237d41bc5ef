/*
 * Fetches the list of sensor types through the server API and hands them to the callback as a map
 * keyed by each type's data alias. getSensorType enqueues the request with BasePersenter2WD's
 * BaseCallback. The array handler builds the map, and an object result is ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class GetSensorTypePersenter extends BasePersenter2WD {

    public GetSensorTypePersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
    }

    @Override
    protected void parseData(JsonArray result) {
        // A null array reports "data is null" instead. Aliases become map keys, so if two types
        // share an alias such as "temp", only the later one is kept in the map.
        if (result != null&&!result.isJsonNull()) {
            HashMap<String,SensorType> data = new HashMap<>();
            List<SensorType> list = JsonUtils.jsonArray2List(result.toString(), SensorType.class);
            for (SensorType sensorType : list) {
                data.put(sensorType.getSensorDataAlias(), sensorType);
            }
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    public void getSensorType(){
        Call<JsonObject> sensorType = getServerApi().getSensorType();
        sensorType.enqueue(new BasePersenter2WD.BaseCallback());
    }
}
