/*
 * Sends control commands to a water and fertilizer machine and passes results to processCallback,
 * overriding the default base URL with its own fixed host. Object results are forwarded as the raw
 * JsonObject. Null results are forwarded as the JsonNull after the base handling, and primitive
 * results as their string form. Arrays produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 压力施肥机控制
 */
public class WaterFertilizerControlPresenter extends BasePresenter {

    public WaterFertilizerControlPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String err) {
        processCallback.showError(err);
    }

    @Override
    public String getDefaultBaseUrl() {
        // Replaces the value returned by the base class's getDefaultBaseUrl for this presenter
        // only.
        return "http://203.0.113.10:8032";
    }



    @Override
    protected void parseData(JsonObject jsonObject) {
        processCallback.parseData(jsonObject);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonNull jsonNull) {
        super.parseData(jsonNull);
        processCallback.parseData(jsonNull);
    }

    @Override
    protected void parseData(JsonPrimitive jsonPrimitive) {
        processCallback.parseData(jsonPrimitive.getAsString());
    }


    public void controlWaterFertilizerMachine(int type,
                                              String action,
                                              Object execState){
        // type, action and execState are handed straight to the API method, and no JSON body is
        // built here. Because execState is typed Object, how it is encoded depends on that method.
        getServerApi().controlWaterFertilizerMachine(type, action, execState).enqueue(new BaseCallback());
    }


}
