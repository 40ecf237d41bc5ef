/*
 * Requests a YsyTokenData for one land ID and passes it to the callback. The class extends
 * BasePersenter2WD rather than BasePresenter, and an array result is ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.camera.YsyTokenData;

import retrofit2.Call;

public class GetYsyTokenPersenter extends BasePersenter2WD {


    public GetYsyTokenPersenter(LifecycleOwner lifecycleOwner, ProcessCallback processCallback) {
        super(lifecycleOwner, processCallback);
    }

    @Override
    protected void showError(String msg) {
        processCallback.showError(msg);
    }

    @Override
    protected void parseData(JsonObject result) {
        // A null result sends nothing to the callback, neither data nor an error. A caller waiting
        // on this request gets no reply in that case.
        if (result != null&&!result.isJsonNull()) {
            YsyTokenData ysyTokenData = new Gson().fromJson(result, YsyTokenData.class);
            processCallback.parseData(ysyTokenData);
        }
    }

    @Override
    protected void parseData(JsonArray result) {

    }

    public void getYsyToken(int landId){
        Call<JsonObject> call= getServerApi().getYsyToken(landId);
        call.enqueue(new BaseCallback());
    }
}
