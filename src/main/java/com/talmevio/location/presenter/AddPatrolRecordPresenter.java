/*
 * Presenter that posts one patrol record for a place, with an abnormal flag, its description, the
 * action taken, temperature and humidity, to the host fixed by getDefaultBaseUrl, and reports the
 * returned message. It extends BasePresenter, has no JsonNull handler, and reports an array reply
 * as an error.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AddPatrolRecordPresenter extends BasePresenter {

    /**
     * 包括constructor必须写出，因为父类的constructor只有这一个，
     * 而super函数只能放在constructor中
     *
     * @param owner            activity or fragment
     * @param processCallback 结果回调
     */
    public AddPatrolRecordPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String error) {
        processCallback.showError(error);
    }

    @Override
    protected void parseData(JsonArray datas) {
        processCallback.showError("data is JsonArray");
    }

    @Override
    protected void parseData(JsonObject data) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addPatrolRecord(int parkId, int abnormal, String abnormalCont, String action,
                                String temperature, String humidity){
        JsonObject param = new JsonObject();
        // Here the parkId argument is sent under the key placeId, the reverse of the other
        // presenters.
        param.addProperty("placeId", parkId);
        param.addProperty("abnormal", abnormal);
        param.addProperty("abnormalCont", abnormalCont);
        param.addProperty("action", action);
        param.addProperty("temperature", temperature);
        // Temperature and humidity go out as the strings given, with no number formatting.
        param.addProperty("humidity", humidity);

        getServerApi().addPatrolRecord(param).enqueue(new BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "https://www.sndn.cloud:8029";
    }
}
