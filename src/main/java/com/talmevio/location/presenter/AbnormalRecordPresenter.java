/*
 * Presenter that requests a page of abnormal records filtered by name or phone, place and supply
 * or demand type. parseData(JsonObject) turns the response object into AbnormalRecordData for the
 * ProcessCallback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.AbnormalRecordData;

public class AbnormalRecordPresenter extends BasePresenter3 {

    public AbnormalRecordPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String error) {
        processCallback.showError(error);
    }

    /**
     * Array data produces no callback at all, neither data nor error.
     */
    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        // Missing or JSON-null data is reported as an error instead of being parsed into an empty
        // bean.
        if(data == null || data.isJsonNull()){
            processCallback.showError("data is null");
            return;
        }

        Gson gson = new Gson();
        AbnormalRecordData dataBean = gson.fromJson(data, AbnormalRecordData.class);
        processCallback.parseData(dataBean);
    }

    public void abnormalRecord(String nameOrPhone, int pageNum, int pageSize, int placeId,
                               int supplyDemandType){
        getServerApi()
                .abnormalRecord(nameOrPhone, pageNum, pageSize, placeId, supplyDemandType)
                .enqueue(new BaseCallback());
    }
}
