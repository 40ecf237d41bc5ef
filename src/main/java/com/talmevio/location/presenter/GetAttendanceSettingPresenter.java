/*
 * Loads a company's attendance settings: getAttendanceSetting enqueues a request keyed by company
 * id, and Gson maps the object payload into AttendanceSettingData, which is handed to
 * processCallback. Null or JSON-null data is reported through showError instead.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.AttendanceSettingData;

public class GetAttendanceSettingPresenter extends BasePresenter3 {
    /**
     * Built on BasePresenter3 but takes BasePresenter's ProcessCallback type.
     */
    public GetAttendanceSettingPresenter(LifecycleOwner owner, BasePresenter.ProcessCallback processCallback) {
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

        // Gson leaves fields that are absent from the JSON at their Java defaults.
        AttendanceSettingData data = new Gson().fromJson(jsonObject, AttendanceSettingData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    public void getAttendanceSetting(int companyId) {
        getServerApi().getAttendanceSetting(companyId).enqueue(new BasePresenter.BaseCallback());
    }
}
