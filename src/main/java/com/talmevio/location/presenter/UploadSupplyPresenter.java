/*
 * Posts a supply record built from eleven fields. It forwards the server's response message, not
 * the returned object, to processCallback. Array results produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class UploadSupplyPresenter extends BasePresenter {

    public UploadSupplyPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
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


    public void uploadSupply(String address, String blossomPeriod, long date, int interview, String name,
                             String outputOfFlowers, String phone, String plasticPottedDiameter, String print,
                             String recipient, String wayOfTransport){
        JsonObject params = new JsonObject();
        params.addProperty("address", address);
        // Keys differ from parameter names: blossomPeriod is sent as "cycle",
        // plasticPottedDiameter as "pic", outputOfFlowers as "output", recipient as "userName" and
        // wayOfTransport as "way".
        params.addProperty("cycle", blossomPeriod);
        // date and interview are the only numeric values; every other field is a string, and a
        // null string is stored by Gson as a JSON null.
        params.addProperty("date", date);
        params.addProperty("interview", interview);
        params.addProperty("name", name);
        params.addProperty("output", outputOfFlowers);
        params.addProperty("phone", phone);
        params.addProperty("pic", plasticPottedDiameter);
        params.addProperty("print", print);
        params.addProperty("userName", recipient);
        params.addProperty("way", wayOfTransport);
        getServerApi().uploadSupply(params).enqueue(new BaseCallback());
    }

}
