/*
 * Presenter that saves the attendance settings list for a place and reports the server's message.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.Attendance;

import java.util.List;

public class AttendanceSettingPresenter extends BasePresenter3 {

    public AttendanceSettingPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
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
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void attendanceSetting(int placeId, List<Attendance> attendances){
        // The list is written out by fastjson and read back as a fastjson JSONArray, so the body
        // uses fastjson's field names for Attendance; an empty list gives an empty array.
        JSONArray param = JSONArray.parseArray(JSON.toJSONString(attendances));

        getServerApi().attendanceSetting(placeId, param).enqueue(new BaseCallback());
    }
}
