/*
 * Fetches paged sensor history for one device, limited to a fixed set of sensor codes, and
 * forwards the readings to the callback. The response may be an object (one TuYaSensorData), an
 * array (a list of them) or JSON null. The callback receives a different type in each case,
 * including a plain null for JSON null. Requests go to this presenter's own fixed base URL.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.utils.JsonUtils;

import java.util.List;

import retrofit2.Call;

public class GetTuYaSensorHistoryPersenter extends BasePresenter{


    public GetTuYaSensorHistoryPersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        if (result != null&&!result.isJsonNull()) {
            TuYaSensorData data = new Gson().fromJson(result, TuYaSensorData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonArray result) {
        if (result != null&&!result.isJsonNull()) {
            List<TuYaSensorData> data = JsonUtils.jsonArray2List(result.toString(), TuYaSensorData.class);
            processCallback.parseData(data);
        }else{
            processCallback.showError("data is null");
        }
    }

    @Override
    protected void parseData(JsonNull result) {
        // JSON null is not treated as an error here. The callback gets null, so it must handle a
        // missing payload.
        processCallback.parseData(null);

    }

    public void getTuYaSensorHistory(int deviceId,int pageNum,int pageSize){
        // A comma-separated list of eleven sensor codes, sent as a single argument. Editing it
        // changes which readings are requested.
        String sensorCodes = "N2,P,k,sd,wendu1,gz,tr_ddl,wendu,shidu,light,co2";

        Call<JsonObject> call = getServerApi().getTuYaSensorHistory(deviceId,sensorCodes,pageNum,pageSize);
        call.enqueue(new BasePresenter.BaseCallback());
    }
    @Override
    public String getDefaultBaseUrl() {
        return "http://203.0.113.10:8032";
    }
}
