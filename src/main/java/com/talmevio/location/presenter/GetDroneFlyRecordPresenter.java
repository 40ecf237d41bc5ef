/*
 * Fetches the flight records of a drone at a park by posting a JSON body with parkid and uavid,
 * and turns the array payload into a List of FlyRecordData for processCallback. The class extends
 * BasePresenter4 but uses the ProcessCallback and BaseCallback types of BasePersenter2WD.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.FlyRecordData;
import com.talmevio.location.utils.JsonUtils;
import com.talmevio.location.utils.SPUtils;

import java.util.List;

public class GetDroneFlyRecordPresenter extends BasePresenter4 {

    public GetDroneFlyRecordPresenter(LifecycleOwner owner, BasePersenter2WD.ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }
        List<FlyRecordData> list = JsonUtils.jsonArray2List(jsonArray.toString(), FlyRecordData.class);
        processCallback.parseData(list);
    }

    public void getDroneFlyRecord(int parkid, int uavid) {
        SPUtils.getUsername();
        // The body is built by hand so that the two ids are sent as numeric JSON properties named
        // exactly parkid and uavid.
        JsonObject postJson = new JsonObject();
        postJson.addProperty("parkid", parkid);
        postJson.addProperty("uavid", uavid);
        getServerApi().getDroneFlyRecord(postJson).enqueue(new BasePersenter2WD.BaseCallback());
    }
}
