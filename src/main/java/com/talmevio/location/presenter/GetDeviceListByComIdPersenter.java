/*
 * Fetches the device groups of one company by id and expects the data as a JSON array, which
 * JsonUtils turns into a List of DeviceGroup for processCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

public class GetDeviceListByComIdPersenter extends BasePersenter2WD {

    public GetDeviceListByComIdPersenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // An object payload is not the expected shape, so it is reported as an error and nothing
        // is parsed.
        showError("data is JsonArray!");
    }

    @Override
    protected void parseData(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isJsonNull()) {
            // Null or JSON-null arrays are reported with this message, which differs from the
            // English text used in the sibling presenters.
            showError("数据为空");
            return;
        }

        List<DeviceGroup> list = JsonUtils.jsonArray2List(jsonArray.toString(), DeviceGroup.class);
        processCallback.parseData(list);
    }

    public void getDeviceListByComId(int comId) {
        getServerApi().getDeviceListByComId(comId).enqueue(new BaseCallback());
    }
}
