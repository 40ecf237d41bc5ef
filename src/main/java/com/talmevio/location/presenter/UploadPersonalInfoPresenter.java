/*
 * Submits personal details along with front and reverse ID card values. When an object result
 * arrives, it forwards the server's response message to processCallback. Array results produce no
 * callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class UploadPersonalInfoPresenter extends BasePresenter {

    public UploadPersonalInfoPresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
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


    public void uploadPersonalInfo(String address, String idCardFront, String idCardReverse, String name, String phone){
        JsonObject params = new JsonObject();
        // The address parameter is sent under the key "cord", and the card values as
        // "idPicPositive" and "idPicReverse". The server sees these keys, not the parameter names.
        params.addProperty("cord", address);
        params.addProperty("idPicPositive", idCardFront);
        params.addProperty("idPicReverse", idCardReverse);
        params.addProperty("name", name);
        params.addProperty("phone", phone);
        getServerApi().uploadPersonalInfo(params).enqueue(new BaseCallback());
    }

}
