/*
 * Presenter that fetches one page of attendance records filtered by name, park, type and work
 * type, and delivers the parsed AttendanceRecordData to the ProcessCallback. Errors and null data
 * both reach the callback through showError.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.AttendanceRecordData;

public class AttendanceRecordPresenter extends BasePresenter3 {
    public AttendanceRecordPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String error) {
        processCallback.showError(error);
    }

    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        // Missing or JSON-null data becomes the error "data is null" rather than an empty bean.
        if(data == null || data.isJsonNull()){
            processCallback.showError("data is null");
            return;
        }

        Gson gson = new Gson();
        // Gson maps fields by name, so keys absent from the response leave the bean's fields at
        // their Java defaults.
        AttendanceRecordData dataBean = gson.fromJson(data, AttendanceRecordData.class);
        processCallback.parseData(dataBean);
    }

    public void attendanceRecord(String name, int pageNum, int pageSize, int parkId, int type, int workType){
        JsonObject param = new JsonObject();
        param.addProperty("name", name);
        param.addProperty("pageNum", pageNum);
        param.addProperty("pageSize", pageSize);
        param.addProperty("parkId", parkId);
        param.addProperty("type", type);
        param.addProperty("workType", workType);
        getServerApi()
                .attendanceRecord(name, pageNum, pageSize, parkId, type, workType)
                .enqueue(new BaseCallback());
    }
}
