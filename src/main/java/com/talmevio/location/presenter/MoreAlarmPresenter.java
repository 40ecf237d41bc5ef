/*
 * Fetches one page of further alarm records for a device and passes the parsed MoreAlarmData to
 * the callback. Like HistoryRecordPresenter, it extends BasePresenter3 and takes a
 * BasePresenter.ProcessCallback. Array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.MoreAlarmData;

import retrofit2.Call;

/**
 * 获取设备更多预警
 */
public class MoreAlarmPresenter extends BasePresenter3 {

    public MoreAlarmPresenter(LifecycleOwner lifecycleOwner, BasePresenter.ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        // A null result is reported as "data is null" rather than as an empty page.
        if (result != null&&!result.isJsonNull()) {
            MoreAlarmData data = new Gson().fromJson(result, MoreAlarmData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    /**获取设备更多预警
     */
    public void moreAlarm(int deviceId,int pageNum,int pageSize){
        // deviceId, pageNum and pageSize go to the server API in that order.
        Call<JsonObject>call = getServerApi().moreAlarm(deviceId,pageNum,pageSize);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
