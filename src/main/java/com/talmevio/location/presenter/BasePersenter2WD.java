/*
 * Base for presenters that send one Retrofit request on the service interface built for the
 * address from getDefaultBaseUrl, and turn the JSON reply into callbacks. BaseCallback reads the
 * reply's code and message into the shared responseInfo. It treats code 200 as success and hands
 * the data node to the parseData overload for its JSON kind. Any other code ends in showError,
 * except 401, which starts the expired-login flow. When a lifecycle owner is given, its
 * destruction clears processCallback, so later replies are dropped, and cancels the call stored
 * with setCall.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quavotor.myutils.tools.AppUtils;
import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.bean.ResponseInfo;
import com.talmevio.location.http.HttpRequestClient;
import com.talmevio.location.http.ServerApi;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BasePersenter2WD {
    public static final String TAG = BasePersenter2WD.class.getSimpleName();
    /**
     * Adds the concrete subclass name to the base name, so log lines show which presenter handled
     * the reply.
     */
    private String TAG2 = TAG + " " + getClass().getSimpleName();
    public Call call;
    public ProcessCallback processCallback;
    public ServerApi serverApi;
    /**
     * Last code read from a reply. It is kept between replies, so a reply with no code field is
     * judged by the previous value, or by 0 before any reply.
     */
    private int code;
    /**
     * One ResponseInfo per presenter, overwritten by each reply; subclasses read its message from
     * inside parseData.
     */
    public final ResponseInfo responseInfo;
    public ResponseInfo getResponseInfo(){
        return responseInfo;
    }

    public BasePersenter2WD(ProcessCallback processCallback) {
        this.processCallback = processCallback;
        // getDefaultBaseUrl is overridable, so a subclass override chooses the address even though
        // this runs in the base constructor.
        String baseUrl = getDefaultBaseUrl() ;
        HttpRequestClient httpRequestClient = HttpRequestClient.getInstance(baseUrl);
        LogUtils.i(TAG2,"baseUrl: " + HttpRequestClient.baseUrl);
        serverApi = httpRequestClient.getServerApi();
        responseInfo = new ResponseInfo();
    }

    public BasePersenter2WD(LifecycleOwner owner, ProcessCallback processCallback) {
        this(processCallback);
        addLifecycle(owner);
    }

    //token过期失效，要重新登录
    private void restartLogin(){
        // Acts only while the app is in the foreground, where it shows a short expiry toast and
        // logs out; in the background the 401 reply ends with no callback.
        if (AppUtils.isAppForeground()) {
            ToastUtils.showShort("登录已经过期");
            LoginActivity.logout();
        }
    }

    /*请求接口*/
    public ServerApi getServerApi() {
        return serverApi;
    }

    //所依附的生命周期销毁时取消网络请求，防止内存泄漏
    private void addLifecycle(LifecycleOwner owner) {
        // Without an owner nothing is registered, so replies keep reaching processCallback for the
        // presenter's whole life.
        if (owner == null) return;
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Clearing the callback makes both onResponse and onFailure return early, so no
                // caller code runs after destroy.
                if (null != processCallback) processCallback = null;
                // Only a call stored with setCall is cancelled here; other enqueued calls keep
                // running and their replies stop at the null check.
                if (null != call) call.cancel();
            }
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /*处理返回的：data 节点的值是JsonObject 外部调用注意处理data数据，实现此抽象方法 */
    protected abstract void parseData(JsonObject jsonObject);

    /*处理返回的：data 节点的值是数组JsonArray 外部调用注意处理data数据，实现此抽象方法 */
    protected abstract void parseData(JsonArray jsonArray);

    /*处理返回的：data 节点的值是一个普通字符串 外部调用注意处理data数据*/
    protected void parseData(JsonPrimitive jsonPrimitive){

    }

    /**
     * Empty by default, like the JsonPrimitive hook above, so a success reply whose data is JSON
     * null produces no callback unless a subclass overrides this.
     */
    protected void parseData(JsonNull jsonNull) {//提供data节点的值是null的处理依据
    }

    /*网络错误的提示语句 外部调用注意处理错误提示数据，实现此抽象方法 */
    protected abstract void showError(String msg);

    /**
     * Inner class, so it reads and writes the enclosing presenter's code, responseInfo and
     * processCallback, and calls its parseData and showError overloads.
     */
    class BaseCallback implements Callback<JsonObject> {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            LogUtils.i(TAG2,"onResponse 网络请求成功!");
            if (processCallback == null) return;
            JsonObject responseBody = response.body();
            // Retrofit gives a null body for a non-2xx HTTP status, and that is turned into a
            // failure naming the status; for example, a 500 reply yields a message ending
            // "response.code() is 500".
            if (responseBody == null || responseBody.isJsonNull()){
                onFailure(call,new RuntimeException(TAG2 + " response.code() is "+response.code()));
                LogUtils.e(TAG2,"response: "+response.toString());
                return;
            }
            LogUtils.i(TAG2,responseBody.toString());

            if (responseBody.has("code")) {
                JsonPrimitive jsonPrimitiveCode = responseBody.getAsJsonPrimitive("code");
                code = jsonPrimitiveCode.getAsInt();
                responseInfo.setCode(code);
            }
            // Checked before the message is read, so a 401 reply neither updates the message nor
            // reaches showError.
            if (code == 401){
                restartLogin();
                return;
            }
            String msg = "";
            // If this field is absent, responseInfo keeps the message from the previous reply, and
            // the failure branch below reports that older text.
            if (responseBody.has("message")) {
                JsonPrimitive jsonPrimitiveMsg = responseBody.getAsJsonPrimitive("message");
                msg = jsonPrimitiveMsg.getAsString();
                responseInfo.setMsg(msg);
            }

            // Example: {"code":200,"message":"ok","data":[1,2]} stores 200 and "ok", saves the
            // array and calls parseData(JsonArray). With code 500 the message text goes to
            // showError instead.
            if (responseInfo.getCode() == 200) {
                    if (responseBody.has("data")) {
                        JsonElement data = responseBody.get("data");
                        if (data.isJsonObject()) {
                            JsonObject dataObject = data.getAsJsonObject();
                            responseInfo.setDataObject(dataObject);
                            parseData(responseInfo.getDataObject());
                        } else if (data.isJsonArray()) {
                            JsonArray dataArray = data.getAsJsonArray();
                            responseInfo.setDataArray(dataArray);
                            parseData(responseInfo.getDataArray());
                        } else if(data.isJsonPrimitive()){
                            JsonPrimitive dataPrimitive = data.getAsJsonPrimitive();
                            parseData(dataPrimitive);
                        } else if(data.isJsonNull()){
                            parseData(data.getAsJsonNull());
                        } else {
                            onFailure(call, new RuntimeException("Json data element is unkonw type !!!"));
                        }
                    } else {
                        // A success code alone is not enough; the data key must be present, though
                        // its value may be null.
                        onFailure(call, new RuntimeException("Json is not have data element !!!"));
                    }

            } else {
                onFailure(call, new RuntimeException(responseInfo.getMsg()));
            }
        }

        /**
         * Also called from onResponse for bad replies. It stays silent once the owner is
         * destroyed; otherwise it passes the throwable's message to showError.
         */
        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {//请求服务器失败！
            LogUtils.i(TAG2,"onFailure 网络失败! " + t.getMessage());
            if (processCallback == null) return;
            showError(t.getMessage());
        }
    }

    /*回调接口，外部只需实现成功和失败2个函数*/
    public interface ProcessCallback<T> {
        /**
         * T is the type each presenter delivers, such as a parsed bean, a message string or raw
         * JSON; presenters hold the interface as a raw type, so any object is accepted.
         */
        void parseData(T object);

        void showError(String msg);
    }

    /*获取基地址， 可以在派生类中重写*/
    public String getDefaultBaseUrl(){
        // Subclasses override this to reach another server that uses the same reply format.
        return "http://203.0.113.1:8083";
    }
}
