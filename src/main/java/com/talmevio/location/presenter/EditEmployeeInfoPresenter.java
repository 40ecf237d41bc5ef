/*
 * Sends employee changes as JSON bodies to one editEmployeeInfo endpoint on the BasePresenter3
 * server, each method building a body and enqueuing it with the shared BaseCallback. On a
 * code-10000 reply whose data is an object, the caller receives the server's "msg" text. Array or
 * null data yields no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.ResponseInfo;

import retrofit2.Call;

public class EditEmployeeInfoPresenter extends BasePresenter3 {
    public EditEmployeeInfoPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // This local name shadows the inherited field but refers to the same object, which
        // BaseCallback has just filled.
        ResponseInfo responseInfo = getResponseInfo();
        processCallback.parseData(responseInfo.getMsg());
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void editEmployeeInfo(int id, String name, int workType){
        // Omits status, unlike the three methods below.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("workType",workType);
        Call call = getServerApi().editEmployeeInfo(jsonObject);
        // Enqueued without setCall, so destroying the owner only silences the reply rather than
        // cancelling the request.
        call.enqueue(new BaseCallback());
    }

    public void deleteEmployee(int id, String name, int status, int workType){
        // Builds the same body shape as addBlackList and removeBlackList; only the status value
        // and the other arguments the caller passes tell the server which change is meant.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("workType",workType);
        Call call = getServerApi().editEmployeeInfo(jsonObject);
        call.enqueue(new BaseCallback());
    }

    public void addBlackList(int id, String name, int status, int workType){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("workType",workType);
        Call call = getServerApi().editEmployeeInfo(jsonObject);
        call.enqueue(new BaseCallback());
    }

    public void removeBlackList(int id, String name, int status, int workType){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("workType",workType);
        Call call = getServerApi().editEmployeeInfo(jsonObject);
        call.enqueue(new BaseCallback());
    }

}
