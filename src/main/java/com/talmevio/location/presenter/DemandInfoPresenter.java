/*
 * Requests a page of demand records, filtered by name and status, from the BasePresenter server.
 * It maps an object data node into a DemandInfo with Gson for the caller.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.DemandInfo;

import retrofit2.Call;

public class DemandInfoPresenter extends BasePresenter {
    public DemandInfoPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    /**
     * Array data is dropped without any callback.
     */
    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // There is no else branch, so a null object produces neither parseData nor showError on
        // the callback.
        if (jsonObject != null && !jsonObject.isJsonNull()){
            Gson gson = new Gson();
            DemandInfo demandInfo = gson.fromJson(jsonObject, DemandInfo.class);
            processCallback.parseData(demandInfo);
        }
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void getDemandInfo(String name,int pageNum,int pageSize,int status){
        Call call = getServerApi().getDemandInfo(name, pageNum, pageSize, status);
        call.enqueue(new BaseCallback());
    }

}
