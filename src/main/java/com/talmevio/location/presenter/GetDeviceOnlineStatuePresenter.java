/*
 * Retrieves the online status of a device for a given month from a fixed host that overrides the
 * default base URL. An object payload becomes one DeviceOnlineStatueData and an array becomes a
 * List of them. Either result goes to processCallback.parseData, while null or JSON-null data goes
 * to showError instead.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DeviceOnlineStatueData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetDeviceOnlineStatuePresenter extends BasePresenter {

    public GetDeviceOnlineStatuePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            showError("data is null");
            return;
        }

        DeviceOnlineStatueData data = new Gson().fromJson(jsonObject, DeviceOnlineStatueData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        // The array is serialized back to text before JsonUtils parses it into typed elements.
        List<DeviceOnlineStatueData> list = JsonUtils.jsonArray2List(jsonArray.toString(), DeviceOnlineStatueData.class);
        processCallback.parseData(list);
    }

    /**
     * deviceNo is a string and month an int, and both go to the server API as given.
     */
    public void getDeviceOnlineStatue(String deviceNo, int month) {
        getServerApi().getDeviceOnlineStatue(deviceNo, month).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
