/*
 * Converts between JSON text and objects with one shared Gson instance. ApiRequest calls fromJson
 * with the type read from its generic declaration.
 */
package net.meltefen.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to beans and back (beans are public snake_case fields).
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        // String targets get the raw text back, even when it is null or empty, without going
        // through Gson. Other types return null for null or empty text.
        if (type == String.class) {
            return (T) json;
        }
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
