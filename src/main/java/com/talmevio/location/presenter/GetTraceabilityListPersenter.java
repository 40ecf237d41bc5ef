/*
 * Requests a page of traceability records filtered by hardware and plot IDs, and returns them to
 * the callback as one TraceabilityData object. An array result is reported as the error "data is
 * JsonArray", and a null object as "data is null".
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.TraceabilityData;

import retrofit2.Call;

public class GetTraceabilityListPersenter extends BasePresenter {

    public GetTraceabilityListPersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        if (result != null&&!result.isJsonNull()) {
            TraceabilityData data = new Gson().fromJson(result, TraceabilityData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonArray result) {
        processCallback.showError("data is JsonArray");
    }

    /**
     * The four ints go to the server API in the order page number, page size, hardware ID, plot
     * ID. All four share one type, so swapping two of them still compiles but sends a different
     * query.
     */
    public void getTraceabilityList(int pageNum,int pageSize,int hardwareId,int plotId){
        Call<JsonObject> call = getServerApi().getTraceabilityList(pageNum,pageSize,hardwareId,plotId);
        call.enqueue(new BasePresenter.BaseCallback());
    }

    @Override
    public String getDefaultBaseUrl() {
        return "https://trace.example:8029";
    }
}
