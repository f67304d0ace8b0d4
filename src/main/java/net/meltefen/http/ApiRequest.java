package net.meltefen.http;

import android.content.Context;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request whose envelope's data is one T (a bean parsed with Gson, or a String).
 */
public class ApiRequest<T> extends JsonRequest {

    public ApiRequest(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject envelope) throws Exception {
        onApiSuccess(JsonUtil.<T>fromJson(dataText(envelope), dataType()));
    }

    /**
     * The data as JSON text; an object's or array's text, a string's own text.
     */
    protected String dataText(JSONObject envelope) {
        Object data = envelope.opt("data");
        return data == null || data == JSONObject.NULL ? null : data.toString();
    }

    /**
     * The T that the concrete request class was declared with.
     */
    protected Type dataType() {
        return typeArgument(ApiRequest.class);
    }

    protected Type typeArgument(Class<?> declaring) {
        Class<?> c = getClass();
        while (c.getSuperclass() != declaring) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    protected boolean onApiSuccess(T data) throws Exception {
        onSuccess(data);
        return true;
    }

    public void onSuccess(T data) throws Exception {
    }
}
