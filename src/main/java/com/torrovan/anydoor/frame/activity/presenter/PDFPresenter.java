/*
 * Requests a PDF from the server and remembers it per user. postData stamps the request with a
 * seconds timestamp and a token derived from it, and passes type, ak, path and a callback that
 * keeps url and path to the model. On a parsed reply with code 0, the callback posts the returned
 * string to MyHandler. It also stores the id and url in SharedPreUtil under keys built from the
 * current user's phone and the id. Any parsed reply then posts its msg as a toast, while an
 * unparseable body or a network error posts a failure. MyHandler dismisses the progress dialog in
 * every branch.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IPDFModel;
import com.torrovan.anydoor.frame.activity.model.impl.PDFModel;
import com.torrovan.anydoor.frame.activity.view.IPDFDView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.util.SharedPreUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class PDFPresenter extends BasePresenter<IPDFDView, IPDFModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_TOAST = 3;

    private final MyHandler mHandler;
    /**
     * Strong reference kept beside the handler's weak one; the callback uses it for the
     * SharedPreUtil context on the response thread.
     */
    private IPDFDView view;

    public PDFPresenter(IPDFDView view) {
        super(view);
        this.mHandler = new MyHandler(view);
        this.view = view;
    }

    @Override
    protected IPDFModel createModel() {
        return new PDFModel();
    }

    public void postData(String url, String type, String path) {
        // Seconds, not the milliseconds LendMoneyPresenter uses; the token is the lowercased MD5
        // of this string plus a fixed suffix, so both must come from this one value.
        String time = System.currentTimeMillis() / 1000 + "";
        String token = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        // path is passed to the callback as its id, so the stored keys and the stored id value are
        // built from the path.
        model.postData(type, MyApplication.getInstance().getAk(), time, token, path, new MyHttpCallback(url, path));
    }

    class MyHttpCallback implements HttpCallback {

        private String url;
        private String id;

        public MyHttpCallback(String url, String id) {
            this.url = url;
            this.id = id;
        }

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            OkResponse<String> okResponse;
            try {
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<String>>() {
            });
            } catch (JSONException e) {
                okResponse = null;
            }
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                // The reply's data string is what view.ok receives.
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
                // Remember the downloaded PDF per user and id
                SharedPreUtil.getInstance(view.getActivity()).putString("pdf_id" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + id, id);
                // For phone P and id X the keys are "pdf_id"+P+X and "pdf_url"+P+X, so a different
                // current user's phone gives different keys.
                SharedPreUtil.getInstance(view.getActivity()).putString("pdf_url" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + id, url);
            }
            // This also runs after a success, so code 0 posts both NOTIFY_DATA and a toast with
            // the server msg; a nonzero code posts only the toast.
            if (okResponse != null) {
                Message message = new Message();
                message.what = HANDLER_TOAST;
                message.obj = okResponse.getMsg();
                mHandler.sendMessage(message);

            } else {
                // Only an unparseable body reaches here, giving the fixed failure toast.
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<IPDFDView> mReference;

        MyHandler(IPDFDView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IPDFDView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    view.dismissProgressDialog();
                    Toast.makeText(view.getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
                // The dialog is dismissed in every branch, so receiving both a toast and a data
                // message on success is harmless for the dialog.
                case HANDLER_TOAST:
                    view.dismissProgressDialog();
                    Toast.makeText(view.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_NOTIFY_DATA:
                    view.dismissProgressDialog();
                    view.ok((String) msg.obj);
                    break;
            }
        }
    }

}
