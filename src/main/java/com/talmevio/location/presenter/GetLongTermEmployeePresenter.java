/*
 * Searches long-term employees by keyword with paging and a uavId filter; Gson maps the object
 * payload into LongEmployeeData for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.LongEmployeeData;

public class GetLongTermEmployeePresenter extends BasePresenter3 {
    /**
     * Extends BasePresenter3 while taking BasePresenter's ProcessCallback type.
     */
    public GetLongTermEmployeePresenter(LifecycleOwner owner, BasePresenter.ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Null or JSON-null data is reported via showError, and nothing is parsed.
        if (jsonObject == null || jsonObject.isJsonNull()) {
            showError("data is null");
            return;
        }

        LongEmployeeData data = new Gson().fromJson(jsonObject, LongEmployeeData.class);
        processCallback.parseData(data);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    /**
     * The four arguments are passed in this order: keyword, page, size, uavId.
     */
    public void getLongTermEmployee(String keyword, int page, int size, int uavId) {
        getServerApi().getLongTermEmployee(keyword, page, size, uavId).enqueue(new BasePresenter.BaseCallback());
    }
}
