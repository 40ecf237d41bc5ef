/*
 * Switches BasePresenter's requests to a different fixed base address while keeping its 10000 and
 * "msg" reply format; only the lifecycle-owner constructor is offered.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

/*装换baseUrl专用的super类*/
public abstract class BasePresenter3 extends BasePresenter {

    public BasePresenter3(LifecycleOwner owner, ProcessCallback processCallback) {
        super(owner, processCallback);
    }

    @Override
    public String getDefaultBaseUrl(){
        return "http://203.0.113.2:8077";
    }
}
