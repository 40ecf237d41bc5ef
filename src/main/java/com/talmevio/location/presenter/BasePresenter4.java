/*
 * Reuses the BasePersenter2WD reply format, success code 200 with a "message" field, but points it
 * at the base address BasePresenter uses by default.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

/*装换baseUrl专用的super类*/
public abstract class BasePresenter4 extends BasePersenter2WD{

    public BasePresenter4(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    public String getDefaultBaseUrl(){
        return "https://api.tracker.example:8030";
    }
}
