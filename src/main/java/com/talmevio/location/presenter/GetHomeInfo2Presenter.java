/*
 * Requests the second block of home info for a company over a given period; Gson maps the object
 * payload into HomeInfo2, which is forwarded to processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.HomeInfo2;

public class GetHomeInfo2Presenter extends BasePresenter {
    public GetHomeInfo2Presenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Null or JSON-null data is skipped silently, and no error is sent to the caller.
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            HomeInfo2 info = new Gson().fromJson(jsonObject, HomeInfo2.class);
            processCallback.parseData(info);
        }
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    /**
     * period goes to the server API unchanged.
     */
    public void getHomeInfo2(int companyId, int period) {
        getServerApi().getHomeInfo2(companyId, period).enqueue(new BaseCallback());
    }
}
