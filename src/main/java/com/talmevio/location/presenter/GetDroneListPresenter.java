/*
 * Lists the drones for the signed-in user: getDroneList reads the username from SPUtils and posts
 * it as a JSON body, and the array payload becomes a List of DroneData for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DroneData;
import com.talmevio.location.utils.JsonUtils;
import com.talmevio.location.utils.SPUtils;

import java.util.List;

public class GetDroneListPresenter extends BasePresenter4 {

    public GetDroneListPresenter(LifecycleOwner owner, BasePersenter2WD.ProcessCallback processCallback) {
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
        // A null or JSON-null array ends in showError, with no data callback.
        if (jsonArray == null || jsonArray.isJsonNull()) {
            showError("data is null");
            return;
        }
        List<DroneData> list = JsonUtils.jsonArray2List(jsonArray.toString(), DroneData.class);
        processCallback.parseData(list);
    }


    public void getDroneList() {
        // The username is read at call time, so each request uses whatever SPUtils holds at that
        // moment.
        String username = SPUtils.getUsername();
        JsonObject postJson = new JsonObject();
        postJson.addProperty("username", username);
        getServerApi().getDroneList(postJson).enqueue(new BasePersenter2WD.BaseCallback());
    }
}
