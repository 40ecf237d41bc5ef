/*
 * Fetches the traceability records of one place and accepts two response shapes. An object result
 * becomes a TraceabilityData and an array result becomes a list of TraceabilityDetail4PlaceData.
 * Either one is passed to the callback, so the callback must check which type it received. A null
 * result of either shape reports "data is null".
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.TraceabilityData;
import com.talmevio.location.bean.TraceabilityDetail4PlaceData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

import retrofit2.Call;

public class GetTraceabilityList4PlacePresenter extends BasePresenter {

    public GetTraceabilityList4PlacePresenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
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
        if (result != null&&!result.isJsonNull()) {
            // The array is turned back into JSON text because JsonUtils.jsonArray2List takes a
            // string and the element class.
            List<TraceabilityDetail4PlaceData> temp = JsonUtils.jsonArray2List(result.toString(), TraceabilityDetail4PlaceData.class);
            processCallback.parseData(temp);
        }else{
            processCallback.showError("data is null");
        }

    }

    /**
     * No base URL is overridden here, so this request uses whatever getDefaultBaseUrl the base
     * class provides.
     */
    public void getTraceability4PlaceList(int placeId){
        Call<JsonObject> call = getServerApi().getTraceability4PlaceList(placeId);
        call.enqueue(new BasePresenter.BaseCallback());
    }
}
