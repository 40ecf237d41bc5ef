/*
 * Presenter that registers a serial number with a remark and a total code count, reporting the
 * server's message for both object and null data.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class AddSerialNumberPresenter extends BasePersenter2WD {

    public AddSerialNumberPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonNull data) {
        super.parseData(data);

        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addSerialNumber(String remarks, int codeTotalNumber, String serialNumber){
        JsonObject param = new JsonObject();
        // The remark is sent as name and the code total as num.
        param.addProperty("name", remarks);
        param.addProperty("num", codeTotalNumber);
        // The serial number string is sent unchanged under its own key.
        param.addProperty("serialNumber", serialNumber);

        getServerApi().addSerialNumber(param).enqueue(new BaseCallback());
    }
}
