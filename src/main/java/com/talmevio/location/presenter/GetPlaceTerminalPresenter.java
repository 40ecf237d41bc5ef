/*
 * Gets the terminals at a place for a company and uavId from a fixed host that overrides the
 * default base URL. An object payload becomes one TerminalData and an array becomes a List of
 * them, and both are sent to processCallback.parseData. Null or JSON-null data in either shape
 * goes to showError.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.TerminalData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetPlaceTerminalPresenter extends BasePresenter {
    public GetPlaceTerminalPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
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

        TerminalData data = new Gson().fromJson(jsonObject, TerminalData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }

        // JsonUtils receives the array as text together with the element class and returns the
        // typed list.
        List<TerminalData> list = JsonUtils.jsonArray2List(jsonArray.toString(), TerminalData.class);
        processCallback.parseData(list);
    }

    /**
     * companyId comes first and uavId second, as the server API expects.
     */
    public void getTerminal(int companyId, int uavId) {
        getServerApi().getTerminal(companyId, uavId).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
