/*
 * Presenter that loads the attendance overview for one place and hands the Gson-parsed
 * AttendanceHomeData to the ProcessCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.AttendanceHomeData;

public class AttendanceHomePresenter extends BasePresenter3 {

    public AttendanceHomePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String error) {
        processCallback.showError(error);
    }

    /**
     * Array data gives no callback.
     */
    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        // Null or JSON-null data is reported as an error, so the view is never handed a null bean.
        if(data == null || data.isJsonNull()){
            processCallback.showError("data is null");
            return;
        }

        Gson gson = new Gson();
        AttendanceHomeData dataBean = gson.fromJson(data, AttendanceHomeData.class);
        processCallback.parseData(dataBean);
    }

    public void getAttendanceHome(int placeId){
        getServerApi().getAttendanceHome(placeId).enqueue(new BaseCallback());
    }
}
