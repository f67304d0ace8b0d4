/*
 * Sends a form-encoded POST through the shared OkHttp client and turns the reply into either a
 * success or an error callback. excute builds the body, optionally shows a progress dialog, and
 * enqueues the call. The OkHttp callback reads the body on a worker thread, then posts deliver,
 * which parses the envelope and dispatches it. Subclasses override onResponse, rightCallBack or
 * errCallBack. Every delivery path, success or error, calls closeDialog on the dialog that
 * showDialog created.
 */
package net.meltefen.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST to the app's API. The answer is the envelope {"code":0,"msg":"..","data":..}: code 0
 * goes to {@link #rightCallBack(JSONObject)} with the whole envelope, any other code (or a network
 * failure) to {@link #errCallBack(int, String)}. Callbacks run on the main thread.
 */
public class JsonRequest {

    private static final String TAG = "JsonRequest";
    /**
     * The Handler on the main looper moves results off OkHttp's worker thread before any dialog or
     * callback is touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context context;
    private ProgressDialog dialog;

    public JsonRequest(Context context) {
        this.context = context;
    }

    public void excute(String url, Map<String, String> params, Object owner) {
        // Plain excute shows no dialog; excuteLoading shows one that the user cannot cancel.
        excute(url, params, owner, false, true);
    }

    public void excuteLoading(String url, Map<String, String> params, Object owner) {
        excute(url, params, owner, true, false);
    }

    public void excute(String url, Map<String, String> params, Object owner, boolean showDialog, boolean cancelable) {
        if (showDialog) {
            showDialog(cancelable);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are sent as empty strings.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request request;
        try {
            // HttpClient.url may point the request at the configured server. An unparseable URL
            // makes the builder throw IllegalArgumentException, which is reported as code -1
            // without any network call.
            request = new Request.Builder().url(HttpClient.url(url)).post(form.build()).tag(owner).build();
        } catch (IllegalArgumentException e) {
            deliverError(-1, "bad url: " + url);
            return;
        }
        HttpClient.get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(-1, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read on OkHttp's thread because reading it is blocking I/O; only
                    // the finished string goes to the main thread.
                    body = response.body().string();
                } catch (IOException e) {
                    deliverError(-1, "网络连接失败");
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        deliver(body);
                    }
                });
            }
        });
    }

    private void deliver(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            callError(-2, "数据解析失败");
            return;
        }
        // A missing code counts as -1, so an envelope without one takes the error path; the
        // server's msg is passed on unchanged.
        int code = json.optInt("code", -1);
        if (code != 0) {
            callError(code, json.optString("msg"));
            return;
        }
        try {
            // An exception thrown by onResponse or a subclass callback, including a Gson parse
            // error, is logged and reported as code -2.
            onResponse(json);
        } catch (Exception e) {
            Log.e(TAG, "callback failed", e);
            callError(-2, "数据解析失败");
        }
    }

    private void deliverError(final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                callError(code, msg);
            }
        });
    }

    /**
     * Exceptions from errCallBack are logged and swallowed, so a failing error handler cannot
     * crash the posted runnable.
     */
    private void callError(int code, String msg) {
        try {
            errCallBack(code, msg);
        } catch (Exception e) {
            Log.e(TAG, "error callback failed", e);
        }
    }

    /**
     * Hands the successful envelope on; typed requests parse its data first.
     */
    protected void onResponse(JSONObject envelope) throws Exception {
        rightCallBack(envelope);
    }

    public void rightCallBack(JSONObject response) throws Exception {
    }

    public void errCallBack(int code, String msg) throws Exception {
        // By default the error message is shown as a toast.
        ToastUtil.show(context, msg);
    }

    private void showDialog(boolean cancelable) {
        // No dialog is shown for a non-Activity context or a finishing Activity, because a dialog
        // needs a live Activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog is created once per request object and reused on later calls.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
