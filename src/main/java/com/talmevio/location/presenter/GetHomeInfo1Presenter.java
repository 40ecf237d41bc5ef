/*
 * Requests the first block of home screen info for a company; Gson maps the object payload into
 * HomeInfo1, which is passed to processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.HomeInfo1;

public class GetHomeInfo1Presenter extends BasePresenter {
    public GetHomeInfo1Presenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Null or JSON-null data is dropped silently: neither showError nor parseData reaches the
        // caller.
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            HomeInfo1 info = new Gson().fromJson(jsonObject, HomeInfo1.class);
            processCallback.parseData(info);
        }
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    public void getHomeInfo1(int companyId) {
        getServerApi().getHomeInfo1(companyId).enqueue(new BaseCallback());
    }
}
