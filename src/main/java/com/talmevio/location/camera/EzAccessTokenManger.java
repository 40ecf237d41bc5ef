/*
 * Resolves an app key and access token for a company id, first from a process-wide cache and
 * otherwise by asking GetYsyTokenPersenter to fetch them. Each path ends in one call to
 * callback.complete, with (null, null) for no network, a request error, an empty app key or a
 * missing token. Only a successful fetch is cached, so a failed lookup is tried again on the next
 * call.
 */
package com.talmevio.location.camera;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.talmevio.location.MyApp;
import com.talmevio.location.interfaces.AccessTokenCallback;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetYsyTokenPersenter;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.util.ConnectionDetector;

import java.util.HashMap;
import java.util.Map;

public class EzAccessTokenManger {
    /**
     * Company id maps to a two-element array {appKey, accessToken}; getTaken reads index 0 and 1
     * in that order.
     */
    private static final Map<Integer, String[]> appkey_accessTokenMap = new HashMap<>();

    /**
     * When the cache misses, the result arrives later through the presenter callback, after this
     * method has returned.
     */
    public static synchronized void getTaken(LifecycleOwner owner, int comId, AccessTokenCallback callback) {
        if (!ConnectionDetector.isNetworkAvailable(MyApp.instance)) {
            ToastUtils.showShort("没有连接网络");
            callback.complete(null, null);
            return;
        }
        String[] strings = appkey_accessTokenMap.get(comId);
        if (strings != null) {
            // A cache hit answers at once and makes no request.
            callback.complete(strings[0], strings[1]);
        } else {
            new GetYsyTokenPersenter(owner, new BasePersenter2WD.ProcessCallback<YsyTokenData>() {
                @Override
                public void showError(String error) {
                    callback.complete(null, null);
                }

                @Override
                public void parseData(YsyTokenData data) {
                    String appKey = data.getAppKey();
                    if (TextUtils.isEmpty(appKey)) {
                        callback.complete(null, null);
                        return;
                    }
                    YsyTokenData.DataBean data2 = data.getData();
                    if (data == null || data2 == null || TextUtils.isEmpty(data2.getAccessToken())) {
                        callback.complete(null, null);
                    } else {
                        String accessToken = data2.getAccessToken();
                        // The entry is stored before the callback runs, so any later call for the
                        // same company is served from the cache.
                        appkey_accessTokenMap.put(comId, new String[]{appKey, accessToken});
                        callback.complete(appKey, accessToken);
                    }
                }
            }).getYsyToken(comId);
        }
    }
}
