/*
 * Converts between JSON and objects through one shared Gson instance. Only the String overload
 * checks for blank input and turns parse errors into null; the JsonElement overload and toJson let
 * Gson's exceptions propagate to the caller.
 */
package com.calmenix.xspzb.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * JSON与对象互转
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Returns null for blank or malformed JSON.
     */
    public static <T> T Json2T(String json, Class<T> cls) {
        if (StringUtil.isBlank(json)) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * There is no blank check or catch here, so a JSON element that doesn't fit the type throws.
     */
    public static <T> T Json2T(JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
