/*
 * Presenter that submits a new video device with serial number, channel, type, verification code,
 * group and name, then reports the server's message. Besides the object case it overrides the
 * JsonNull parseData of BasePersenter2WD, so a response whose data is null still hands the message
 * to the ProcessCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class AddDevicePresenter extends BasePersenter2WD {

    public AddDevicePresenter(LifecycleOwner owner, ProcessCallback processCallback) {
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
        // The base handling runs first, then the message is forwarded, so a null-data reply
        // reaches the caller the same way an object reply does.
        super.parseData(data);

        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addDevice(int channelNumber, String serialNumber, int type, String validateCode, int videoGroupId, String videoName){
        JsonObject param = new JsonObject();
        param.addProperty("channelNumber", channelNumber);
        // The picture field is always sent as an empty string; no image goes with this call.
        param.addProperty("equipmentPicture", "");
        param.addProperty("serialNumber", serialNumber);
        param.addProperty("type", type);
        param.addProperty("validateCode", validateCode);
        param.addProperty("videoGroupId", videoGroupId);
        param.addProperty("videoName", videoName);

        getServerApi().addDevice(param).enqueue(new BaseCallback());
    }

}
