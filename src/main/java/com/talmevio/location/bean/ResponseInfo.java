/*
 * Response envelope: an int code, a msg string and a Gson JsonObject or JsonArray payload held in
 * separate fields.
 */
package com.talmevio.location.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ResponseInfo {

    private int code;
    private String msg;
    /**
     * Either payload field may be null; callers must check which one was set, as nothing here
     * picks one or converts between them.
     */
    private JsonObject dataObject;
    private JsonArray dataArray;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonObject getDataObject() {
        return dataObject;
    }

    public void setDataObject(JsonObject dataObject) {
        this.dataObject = dataObject;
    }

    public JsonArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JsonArray dataArray) {
        this.dataArray = dataArray;
    }

}
