/*
 * Builds a demand record from nine fields and posts it. It forwards the server's response message,
 * rather than the returned object, to processCallback. Array results produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class UploadDemandPresenter extends BasePresenter {

    public UploadDemandPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String s) {
        processCallback.showError(s);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }


    public void uploadDemand(String address, long date, int interview, String name,
                             String outputOfFlowers, String phone, String print, String recipient, String wayOfTransport){
        JsonObject params = new JsonObject();
        // Several keys differ from the parameter names: outputOfFlowers goes under "output",
        // recipient under "userName" and wayOfTransport under "way". Renaming the parameters
        // therefore does not change what the server receives.
        params.addProperty("address", address);
        // date and interview are sent as JSON numbers; the other seven fields are sent as strings.
        params.addProperty("date", date);
        params.addProperty("interview", interview);
        params.addProperty("name", name);
        params.addProperty("output", outputOfFlowers);
        params.addProperty("phone", phone);
        params.addProperty("print", print);
        params.addProperty("userName", recipient);
        params.addProperty("way", wayOfTransport);
        getServerApi().uploadDemand(params).enqueue(new BaseCallback());
    }

}
