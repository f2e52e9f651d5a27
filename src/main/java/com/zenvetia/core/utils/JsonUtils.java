package com.zenvetia.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions that answer null for empty or malformed JSON instead of throwing.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * A generic value (a list, ...) of the type the token keeps; null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, TypeToken<T> token) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, token.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        return json == null ? null : fromJson(json.toString(), type);
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * The list the JSON array holds; empty for empty or malformed JSON.
     */
    public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> token) {
        List<T> list = fromJson(json, token);
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> parseList(String json, TypeToken<List<T>> token) {
        return fromJsonList(json, token);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
