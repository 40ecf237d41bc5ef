/*
 * Requests the personal authentication info and passes it on as a PersonalAuthenticateInfo that
 * Gson maps from the object payload.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmevio.location.bean.PersonalAuthenticateInfo;

public class GetPersonalAuthenticateInfoPresenter extends BasePresenter {

    public GetPersonalAuthenticateInfoPresenter(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    protected void showError(String errMsg) {
        processCallback.showError(errMsg);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // A null or JSON-null object is skipped without showError, so the caller hears nothing for
        // that response.
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            PersonalAuthenticateInfo info = new Gson().fromJson(jsonObject, PersonalAuthenticateInfo.class);
            processCallback.parseData(info);
        }
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    /**
     * Takes no parameters; the result arrives later through BaseCallback rather than as a return
     * value.
     */
    public void getPersonalAuthenticateInfo() {
        getServerApi().getPersonalAuthenticateInfo().enqueue(new BaseCallback());
    }
}
