/*
 * Loads water and fertilizer machine data for one device and delivers it to the callback as a list
 * of WaterFertilizerMachineData. An array result is converted element by element. Requests use
 * this presenter's fixed base URL, which is shared with the sensor history and roll machine
 * presenters.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.WaterFertilizerMachineData;
import com.talmevio.location.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GetWaterFertilizerInfoPresenter extends BasePresenter {

    public GetWaterFertilizerInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        // An object result is not parsed. The callback always receives an empty list here, so a
        // response object with fields still shows up as zero machines.
        List<WaterFertilizerMachineData> data = new ArrayList<>();
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray result) {
        // Only a null array reports "data is null".
        if (result != null&&!result.isJsonNull()) {
            List<WaterFertilizerMachineData> data = JsonUtils.jsonArray2List(result.toString(), WaterFertilizerMachineData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    public void getWaterFertilizerInfo(int deviceId){

        Call<JsonObject> call = getServerApi().getWaterFertilizerInfo(deviceId);
        call.enqueue(new BasePresenter.BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
