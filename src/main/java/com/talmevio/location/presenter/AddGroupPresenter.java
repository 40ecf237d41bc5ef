/*
 * Presenter that creates a named group under a place and reports the server's message, whether the
 * data comes back as an object or as JSON null.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class AddGroupPresenter extends BasePersenter2WD {

    public AddGroupPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonArray datas) {

    }

    @Override
    protected void parseData(JsonObject data) {
        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    @Override
    protected void parseData(JsonNull data) {
        super.parseData(data);

        String msg = getResponseInfo().getMsg();
        processCallback.parseData(msg);
    }

    public void addGroup(String name, int placeId){
        JsonObject param = new JsonObject();
        param.addProperty("name", name);
        // The place id travels under the key parkId.
        param.addProperty("parkId", placeId);

        getServerApi().addGroup(param).enqueue(new BaseCallback());
    }
}
