/*
 * Requests one page of supply information and delivers it to the callback as a SupplyData object.
 * getSupplyInfo passes the page number, page size and type to the server API call. The object
 * handler converts the result, and an array result is ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.SupplyData;

import retrofit2.Call;

/**
 * 获取供应信息
 */
public class GetSupplyInfoPresenter extends BasePresenter {

    public GetSupplyInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        // The object is converted through its JSON text. A null result reports "data is null" to
        // the callback instead.
        if (result != null&&!result.isJsonNull()) {
            SupplyData data = new Gson().fromJson(result.toString(), SupplyData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonArray result) {
    }

    public void getSupplyInfo(int pageNum,int pageSize,int type){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum",pageNum);
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("type",type);
        Call<JsonObject> call = getServerApi().getSupplyInfo(pageNum,pageSize,type);
        call.enqueue(new BasePresenter.BaseCallback());
    }

    /**
     * Fixed base URL for this presenter. The traceability detail and traceability list presenters
     * return the same one.
     */
    @Override
    public String getDefaultBaseUrl() {
        return "https://trace.example:8029";
    }
}
