/*
 * Submits the real-name verification form through the model and turns each reply into a Message
 * for a handler that updates the view. postData shows the progress dialog, then chooses a reply
 * parser by whether the verification code is empty. With a code, the reply is read as a plain
 * result. Without one, the reply is read as carrying a flow id that goes to view.setFlowId. Both
 * callbacks only build messages, and every view call happens in MyHandler, which holds the view
 * weakly and drops messages once it is gone.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IRealNameAuthentication2Model;
import com.torrovan.anydoor.frame.activity.model.impl.RealNameAuthentication2Model;
import com.torrovan.anydoor.frame.activity.view.IRealNameAuthentication2View;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.FlowIdData;

import java.io.IOException;
import java.lang.ref.WeakReference;

import net.meltefen.util.StringUtil;

public class RealNameAuthentication2Presenter extends BasePresenter<IRealNameAuthentication2View, IRealNameAuthentication2Model> {
    /**
     * These are the what values passed from the HTTP callbacks to MyHandler. Each must stay
     * distinct so the switch in handleMessage picks exactly one case.
     */
    private static final int CODE_OK = 0;
    private static final int CODE_ERROR = -1;
    private static final int CODE_FAIL = -2;
    private static final int CODE_NOT_PASSED = -3;
    private static final int CODE_NET_ERROR = -10086;
    private static final int CODE_GET_CODE_OK = 10;
    private static final int CODE_SHOW_TOAST = 101;

    /**
     * It is built with the no-argument Handler constructor, so it delivers on the looper of the
     * thread that constructs the presenter. The callbacks post here instead of touching the view
     * directly.
     */
    private final MyHandler mHandler;

    public RealNameAuthentication2Presenter(IRealNameAuthentication2View view) {
        super(view);

        mHandler = new MyHandler(view);
    }

    @Override
    protected IRealNameAuthentication2Model createModel() {
        return new RealNameAuthentication2Model();
    }

    public void postData(String sign_real_name,String sign_id_photo_china,
                         String sign_id_photo_china_front,String sign_id_photo_china_back,
                         String sign_id_card_number,String sign_driver_card_number,
                         String sign_driver_card_issuing_authority,String sign_driver_card_issuing_date,
                         String sign_driver_card_expiry_date,String sign_id_photo_china_authority,
                         String sign_id_photo_china_issuing_date,String sign_id_photo_china_expiry_date,
                         String sign_mobile,String sign_vcode,String sign_accpet_cancel_contact) {
        // MyHandler closes this dialog when any message for this presenter arrives, as long as the
        // view is still alive.
        mReference.get().showProgressDialog();
        // Both branches send the same fields with the application's ak, and only the reply parser
        // differs. For example, an empty sign_vcode goes to My2HttpCallback, which expects a flow
        // id. A filled code goes to MyHttpCallback, which expects only a code and a message.
        if(!StringUtil.isEmpty(sign_vcode)){
            model.postRealName(MyApplication.getInstance().getAk(), sign_real_name,sign_id_photo_china,sign_id_photo_china_front, sign_id_photo_china_back,sign_id_card_number,sign_driver_card_number
                    ,sign_driver_card_issuing_authority,sign_driver_card_issuing_date,sign_driver_card_expiry_date,sign_id_photo_china_authority,sign_id_photo_china_issuing_date,sign_id_photo_china_expiry_date,
                    sign_mobile,sign_vcode,sign_accpet_cancel_contact,new MyHttpCallback());
        }else {
            model.postRealName(MyApplication.getInstance().getAk(), sign_real_name,sign_id_photo_china,sign_id_photo_china_front, sign_id_photo_china_back,sign_id_card_number,sign_driver_card_number
                    ,sign_driver_card_issuing_authority,sign_driver_card_issuing_date,sign_driver_card_expiry_date,sign_id_photo_china_authority,sign_id_photo_china_issuing_date,sign_id_photo_china_expiry_date,
                    sign_mobile,sign_vcode,sign_accpet_cancel_contact,new My2HttpCallback());
        }
    }

    /**
     * This callback reads the reply to a submission sent without a verification code. Its data is
     * parsed as FlowIdData, and its SMS_SEQ is handed to the view.
     */
    class My2HttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            // A transport failure, and through onResponse any body that cannot be parsed, becomes
            // a CODE_NET_ERROR toast with the fixed network-failure text.
            Message msg = new Message();
            msg.what = CODE_NET_ERROR;
            msg.obj = "网络连接失败";
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            System.out.println("----------body-----"+string);
            OkResponse<FlowIdData> response;
            try {
                // An empty-string data value is rewritten to an empty object, so it parses into a
                // FlowIdData with no fields instead of failing the typed parse. For example,
                // {"code":1,"data":""} becomes {"code":1,    "data":{}}, and the added spaces are
                // harmless JSON whitespace.
                response = JSON.parseObject(string.replace("\"data\":\"\"","    \"data\":{}"), new TypeReference<OkResponse<FlowIdData>>() {});
            } catch (JSONException e) {
                response = null;
            }
            if (response != null) {
                Message msg = new Message();
                // Code 0 sends the SMS sequence to the view through CODE_GET_CODE_OK. Any other
                // code shows the server's msg as a toast through the CODE_NET_ERROR case.
                if(response.getCode()==CODE_OK){
                     FlowIdData flowIdData =response.getData();
                    msg.what = CODE_GET_CODE_OK;
                    msg.obj = flowIdData.getSMS_SEQ();
                }else {
                    msg.obj = response.getMsg();
                    msg.what = CODE_NET_ERROR;
                }
                mHandler.sendMessage(msg);
            } else {
                // A body that fastjson rejects, or that parses to null, is reported exactly like a
                // lost connection.
                onFailure(new IOException("Service error"));
            }
        }
    }
    /**
     * This callback reads the reply to a submission that carries a verification code. The data is
     * typed as a string and never read; only the code and msg decide the outcome.
     */
    class MyHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message msg = new Message();
            msg.what = CODE_NET_ERROR;
            msg.obj = "网络连接失败";
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            OkResponse<String> response;
            try {
                response = JSON.parseObject(string, new TypeReference<OkResponse<String>>() {});
            } catch (JSONException e) {
                response = null;
            }
            if (response != null) {
                Message msg = new Message();
                // Code 0 shows the server's msg and then calls realNameOK. Any other code only
                // shows that msg.
                if(response.getCode()==CODE_OK){
                    msg.what = CODE_OK;
                    msg.obj = response.getMsg();
                }else {
                    msg.what = CODE_NET_ERROR;
                    msg.obj = response.getMsg();
                }
                 mHandler.sendMessage(msg);
            } else {
                onFailure(new IOException("Service error"));
            }
        }
    }


    /**
     * The class is static and holds only a weak reference to the view, so a queued message does
     * not keep a closed screen reachable. Messages that arrive after the view has been collected
     * are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IRealNameAuthentication2View> mReference;

        MyHandler(IRealNameAuthentication2View view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IRealNameAuthentication2View view = mReference.get();
            if (view == null) {
                return;
            }
            // While the view is alive, the dialog is dismissed before the dispatch on every
            // message, whatever its what value.
            view.dismissProgressDialog();
            // A what value with no case here does nothing beyond the dialog dismissal above.
            switch (msg.what) {
                case CODE_OK:
                    Toast.makeText(view.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    view.realNameOK();
                    break;
                case CODE_GET_CODE_OK:
                    // 发送成功
                    view.setFlowId((String)msg.obj);
                    Toast.makeText(view.getActivity(),"发送成功",Toast.LENGTH_SHORT).show();
                    break;
                case CODE_NOT_PASSED:
                    view.showReauth();
                    break;
                case CODE_NET_ERROR:
                    Toast.makeText(view.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case CODE_SHOW_TOAST:
                    Toast.makeText(view.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case CODE_FAIL:
                    view.showFail();
                    break;
            }
        }
    }
}
