package com.zenvetia.core.utils;

/**
 * JSON text to an object of the class; null for empty or malformed JSON.
 */
public class GsonUtil {

    public static <T> T jsonToObj(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }
}
