/*
 * Fetches one page of a device's history records, filtered by type and by a start and end time,
 * and hands the parsed HistoryRecordData to the callback. The class extends BasePresenter3 but
 * takes BasePresenter's ProcessCallback. Array results are ignored, and a null object reports
 * "data is null".
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.HistoryRecordData;

import retrofit2.Call;

/**
 * 获取设备历史记录
 */
public class HistoryRecordPresenter extends BasePresenter3 {

    public HistoryRecordPresenter(LifecycleOwner lifecycleOwner, BasePresenter.ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        if (result != null&&!result.isJsonNull()) {
            HistoryRecordData data = new Gson().fromJson(result, HistoryRecordData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    /**获取设备历史记录
     */
    public void historyRecord(int deviceId,int type,int pageNum,int pageSize,int startTime,int endTime){
        // All six values are ints passed by position. Swapping startTime and endTime, for example,
        // still compiles but sends a different range.
        Call<JsonObject>call = getServerApi().historyRecord(deviceId,type,pageNum,pageSize,startTime,endTime);
        call.enqueue(new BasePresenter.BaseCallback());
    }

}
