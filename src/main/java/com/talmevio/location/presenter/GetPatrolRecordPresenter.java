/*
 * Fetches a page of patrol records for a park from a fixed host given by getDefaultBaseUrl. It
 * expects an object payload, which Gson maps into PatrolRecordData for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.PatrolRecordData;

public class GetPatrolRecordPresenter extends BasePresenter {

    public GetPatrolRecordPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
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
        // Gson parses the object's JSON text here rather than the tree; the resulting mapping is
        // the same.
        PatrolRecordData data = new Gson().fromJson(jsonObject.toString(), PatrolRecordData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        // Array payloads are not the expected shape, so they are reported as an error.
        showError("data is JsonArray");
    }

    public void getPatrolRecord(int parkId, int currentPage, int pageSize) {
        getServerApi().getPatrolRecord(parkId, currentPage, pageSize).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "https://www.patrol.example:8029";
    }
}
