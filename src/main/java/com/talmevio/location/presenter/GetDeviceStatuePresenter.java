/*
 * Gets status data for one device in a company from a fixed host set by getDefaultBaseUrl. The
 * response may be an object, which is mapped to a single DeviceStatueData, or an array, which is
 * mapped to a List. The caller's parseData therefore has to handle both a single bean and a list.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DeviceStatueData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetDeviceStatuePresenter extends BasePresenter {
    public GetDeviceStatuePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Missing data is not forwarded as null; the caller receives "data is null" through
        // showError.
        if (jsonObject == null || jsonObject.isJsonNull()) {
            showError("data is null");
            return;
        }

        DeviceStatueData data = new Gson().fromJson(jsonObject, DeviceStatueData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        List<DeviceStatueData> list = JsonUtils.jsonArray2List(jsonArray.toString(), DeviceStatueData.class);
        processCallback.parseData(list);
    }

    /**
     * Argument order matters: the company id comes first and the device id second, matching the
     * server API method.
     */
    public void getDeviceStatue(int companyId, int deviceId) {
        getServerApi().getDeviceStatue(companyId, deviceId).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
