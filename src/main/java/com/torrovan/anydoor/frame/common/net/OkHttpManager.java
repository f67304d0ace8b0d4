/*
 * Builds a multipart form from the DataPart list and posts it through the shared HttpClient. The
 * whole body is handed back as a string whatever the HTTP status. Only transport errors and errors
 * while reading the body reach onFailure.
 */
package com.torrovan.anydoor.frame.common.net;

import com.torrovan.anydoor.frame.common.entity.DataPart;

import net.meltefen.http.HttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms for the frame screens. The answer's body goes to the callback on OkHttp's thread; the
 * callers move to the UI thread themselves.
 */
public class OkHttpManager {

    /**
     * STRING is the only value, and post sends every part as plain text.
     */
    public enum Type {
        STRING
    }

    public void post(String url, List<DataPart> parts, final HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (DataPart part : parts) {
            body.addFormDataPart(part.getName(), part.getValue() == null ? "" : part.getValue());
        }
        // MultipartBody.Builder.build throws when there are no parts, so an empty list still gets
        // one part with an empty name and value.
        if (parts.isEmpty()) {
            body.addFormDataPart("", "");
        }
        Request request = new Request.Builder().url(HttpClient.url(url)).post(body.build()).build();
        HttpClient.get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body and closes it; a read error goes to onFailure
                    // instead of being thrown.
                    body = response.body().string();
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResponse(body);
            }
        });
    }
}
