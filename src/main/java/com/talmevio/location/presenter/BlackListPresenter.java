/*
 * Fetches one page of black-list entries, filtered by name and status, from the BasePresenter3
 * server. It converts an object data node into a BlackListData with Gson before handing it to the
 * caller.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.BlackListData;

import retrofit2.Call;

public class BlackListPresenter extends BasePresenter3 {
    public BlackListPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner,processCallback);
    }

    /**
     * Array data is ignored, so such a reply gives the caller no callback.
     */
    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // A JSON null data node goes to the base's empty JsonNull hook instead of here, so it gets
        // no callback rather than this error.
        if (jsonObject != null && !jsonObject.isJsonNull()){
            Gson gson = new Gson();
            BlackListData blackListData = gson.fromJson(jsonObject,BlackListData.class);
            processCallback.parseData(blackListData);
        } else {
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    public void getBlackList(String name,int pageNum,int pageSize, int status){
        // Enqueued without setCall, so destroying the owner does not cancel it; the cleared
        // callback just drops the reply.
        Call call = getServerApi().getBlackList(name,pageNum,pageSize,status);
        call.enqueue(new BaseCallback());
    }
}
