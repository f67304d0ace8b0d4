/*
 * Drives the cash-out screen: it fetches the user's bank card and submits a withdrawal amount
 * through the model, then passes each result to the view through MyHandler. Each public request
 * shows a progress dialog, signs the call with a seconds timestamp and an MD5 of it, and gives the
 * model its own callback. The callbacks parse the JSON reply with fastjson into an OkResponse and
 * turn it into a Message. Code 0 means success; any other code, a parse error or a network failure
 * becomes a toast. MyHandler holds the view weakly and drops messages once the view is gone.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IElectronicWalletCashOutModel;
import com.torrovan.anydoor.frame.activity.model.impl.ElectronicWalletCashOutModel;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletCashOutView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.BankCardData;
import com.torrovan.anydoor.frame.entity.CashData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class ElectronicWalletCashOutPresenter
        extends BasePresenter<IElectronicWalletCashOutView, IElectronicWalletCashOutModel> {
    /**
     * Message.what codes shared by the callbacks and MyHandler; each value selects one case in
     * handleMessage.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_GET_CASH_OK = 3;
    /**
     * Built from the same view given to the base constructor; callbacks post Messages here instead
     * of calling the view themselves.
     */
    private final MyHandler mHandler;

    public ElectronicWalletCashOutPresenter(IElectronicWalletCashOutView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IElectronicWalletCashOutModel createModel() {
        return new ElectronicWalletCashOutModel();
    }
    // 获取银行卡信息
    public void getBankCard(){
        // Every handler case dismisses this dialog, so it closes on success and on failure alike.
        mReference.get().showProgressDialog();
        // Whole seconds, sent as the timestamp and folded into the signature, e.g. 1234567 ms
        // gives 1234, sent as "1234" and signed as the MD5 of "1234" plus the fixed suffix.
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        // A fixed locale keeps the lowercase mapping of the hex digest independent of the device
        // locale.
        String sign = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        // The access key comes from the application singleton; the request fields are built the
        // same way in getCash.
        model.getBankCard(MyApplication.getInstance().getAk(),timestamp,sign,new BankCardCallback());
    }
    // 提现
    public void getCash(String money){
        mReference.get().showProgressDialog();
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        String sign = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        model.getCash(MyApplication.getInstance().getAk(),timestamp,sign,money,new GetCashCallback());
    }
    // 银行卡信息
    class BankCardCallback implements HttpCallback{
        @Override
        public void onFailure(IOException e) {
            // For failures, obj carries the toast text that MyHandler shows.
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = "加载失败";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String responseStr) {
            System.out.println("---------" + responseStr);
            // No bound card comes as "data":"": read it as an empty list.
            String s =responseStr.replace("\"data\":\"\"","    \"data\":[]");
            // Stays null when fastjson throws, so both a bad reply and a null parse result take
            // the failure path below.
            OkResponse<ArrayList<BankCardData>> okResponse;
            try {
                okResponse =
                    JSON.parseObject(s, new TypeReference<OkResponse<ArrayList<BankCardData>>>() {});
            } catch (JSONException e) {
                okResponse = null;
            }
            if (okResponse != null) {
                Message message = new Message();
                // Only code 0 counts as success; the data may still be an empty list when no card
                // is bound.
                if (okResponse.getCode() == 0) {
                    message.what = HANDLER_NOTIFY_DATA;
                    message.obj = okResponse.getData();
                } else {
                    message.what = HANDLER_LOAD_FAILURE;
                    // A non-zero code shows the server's own msg rather than the fixed failure
                    // text.
                    message.obj = okResponse.getMsg();
                }
                mHandler.sendMessage(message);
            }else {
                // Unparseable replies reuse onFailure, so the user sees the generic text and not
                // the exception.
                onFailure(new IOException("Service error"));
            }
        }
    }
    // 提现
    class GetCashCallback implements HttpCallback{
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = "加载失败";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String responseStr) {
            System.out.println("---------" + responseStr);
            OkResponse<CashData> okResponse;
            try {
                okResponse =
                    JSON.parseObject(responseStr, new TypeReference<OkResponse<CashData>>() {});
            } catch (JSONException e) {
                okResponse = null;
            }
            // Same shape as the bank card callback, but success carries a CashData under its own
            // message code.
            if (okResponse != null) {
                Message message = new Message();
                if (okResponse.getCode() == 0) {
                    message.what = HANDLER_GET_CASH_OK;
                    message.obj = okResponse.getData();
                } else {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_LOAD_FAILURE;
                }
                mHandler.sendMessage(message);
            }else {
                onFailure(new IOException("Service error"));
            }
        }
    }
    /**
     * Static, so it holds no reference to the presenter; the view is reached only through a weak
     * reference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IElectronicWalletCashOutView> mReference;

        MyHandler(IElectronicWalletCashOutView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IElectronicWalletCashOutView view = mReference.get();
            if (view == null) return;
            switch (msg.what) {
                case HANDLER_NOTIFY_DATA://银行卡信息
                    ArrayList<BankCardData> cards = (ArrayList<BankCardData>) msg.obj;
                    // Only the first card is shown; a null or empty list leaves the view unchanged
                    // but still closes the dialog.
                    if (cards != null && !cards.isEmpty()) {
                        view.setBankCardData(cards.get(0));
                    }
                    view.dismissProgressDialog();
                    break;
                case HANDLER_LOAD_FAILURE:
                    view.dismissProgressDialog();
                    // obj is either the fixed failure text or the server's msg string.
                    Toast.makeText(view.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_GET_CASH_OK://提现
                    // The view gets the result before the dialog is closed.
                    view.getCashOK((CashData)msg.obj);
                    view.dismissProgressDialog();
                    break;
            }
        }
    }
}
