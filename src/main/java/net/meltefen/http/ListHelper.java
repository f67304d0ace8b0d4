package net.meltefen.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A request whose envelope's data is a list of T (an array, or an object holding it under "list").
 */
public class ListHelper<T> extends ApiRequest<List<T>> {

    public ListHelper(Context context) {
        super(context);
    }

    @Override
    protected String dataText(JSONObject envelope) {
        Object data = envelope.opt("data");
        if (data instanceof JSONObject && ((JSONObject) data).optJSONArray("list") != null) {
            return ((JSONObject) data).optJSONArray("list").toString();
        }
        String text = super.dataText(envelope);
        return text == null || text.isEmpty() ? "[]" : text;
    }

    @Override
    protected Type dataType() {
        return TypeToken.getParameterized(List.class, typeArgument(ListHelper.class)).getType();
    }
}
