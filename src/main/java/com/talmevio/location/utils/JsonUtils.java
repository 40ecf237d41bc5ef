package com.talmevio.location.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    /**
     * Parses a JSON array into a list of cls. Returns null for null, "", "null" or malformed
     * input.
     */
    public static <T> List<T> jsonArray2List(String json, Class<T> cls) {
        if (json == null || json.isEmpty() || "null".equals(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            LogUtils.e("JsonUtils", "jsonArray2List: " + e.getMessage());
            return null;
        }
    }
}
