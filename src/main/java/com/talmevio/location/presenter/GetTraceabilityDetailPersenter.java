/*
 * Loads the detail record for one trace ID and passes it to the callback as
 * TraceabilityDetailData. Only an object result is accepted. A null one reports "data is null",
 * and an array result is reported as the error "data is JsonArray".
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.TraceabilityDetailData;

import retrofit2.Call;

public class GetTraceabilityDetailPersenter extends BasePresenter {

    public GetTraceabilityDetailPersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        if (result != null&&!result.isJsonNull()) {
            TraceabilityDetailData data = new Gson().fromJson(result, TraceabilityDetailData.class);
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
     * The trace ID goes to the server API unchanged, and the response is handled by
     * BasePresenter's BaseCallback.
     */
    public void getTraceabilityDetail(String traceId){
        Call<JsonObject> call = getServerApi().getTraceabilityDetail(traceId);
        call.enqueue(new BasePresenter.BaseCallback());
    }


    /**
     * Same fixed base URL as the supply info and traceability list presenters.
     */
    @Override
    public String getDefaultBaseUrl() {
        return "https://trace.example:8029";
    }
}
