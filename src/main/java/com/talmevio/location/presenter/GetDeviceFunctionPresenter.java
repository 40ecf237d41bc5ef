/*
 * Queries a paged list of device functions filtered by title, from a fixed host that
 * getDefaultBaseUrl sets in place of the base default. Either payload shape is accepted: an object
 * becomes one DeviceFunctionData and an array becomes a List of them, and both reach
 * processCallback.parseData.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DeviceFunctionData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetDeviceFunctionPresenter extends BasePresenter {

    public GetDeviceFunctionPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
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

        DeviceFunctionData data = new Gson().fromJson(jsonObject, DeviceFunctionData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        // The object and array paths report "data is null" the same way, so the caller cannot tell
        // which shape was missing.
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        List<DeviceFunctionData> list = JsonUtils.jsonArray2List(jsonArray.toString(), DeviceFunctionData.class);
        processCallback.parseData(list);
    }

    /**
     * pageIndex and pageSize pass straight through to the server API unchanged.
     */
    public void getDeviceFunction(String title, int pageIndex, int pageSize) {
        getServerApi().getDeviceFunction(title, pageIndex, pageSize).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
