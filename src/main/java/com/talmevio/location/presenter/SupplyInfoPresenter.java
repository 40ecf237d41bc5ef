/*
 * Searches supply information by name for one device, one page at a time, and passes the parsed
 * SupplyInfo to the callback. Array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.SupplyInfo;

import retrofit2.Call;

/**
 * 获取供应信息
 */
public class SupplyInfoPresenter extends BasePresenter {

    public SupplyInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        // A null result sends nothing to the callback, neither data nor an error.
        if (result != null&&!result.isJsonNull()) {
            SupplyInfo data = new Gson().fromJson(result, SupplyInfo.class);
            processCallback.parseData(data);
        }
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void getSupplyInfo(String name, int pageNum, int pageSize, int deviceId){

        // The argument order is name, page number, page size, device ID, matching the server API
        // method.
        Call<JsonObject> call = getServerApi().getSupplyInfo(name,pageNum, pageSize, deviceId);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
