/*
 * Wraps a Dialog that holds a password field driven by a custom keyboard and reports the result
 * through an ActionCallback<String>. When the field reports finished input, the password goes to
 * the callback and isInputed is set. Dismissing the dialog before that sends an empty string
 * instead, so callers can tell a cancel from an entry. The dialog is built once in the
 * constructor, and show and dismiss only toggle it.
 */
package com.torrovan.anydoor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.password.Keyboard;
import com.torrovan.anydoor.widget.password.PayEditText;

import net.meltefen.callback.ActionCallback;

/**
 * 输入钱包密码
 */

public class WalletPayDialog {
    private Context mContext;
    private Dialog mDialog;
    private PayEditText mEdit;

    public WalletPayDialog(Context context,final ActionCallback<String> callBack){
        this.mContext=context;
        this.callBack=callBack;
        initView();
    }

    /**
     * Set by the finished-input listener and never cleared here, so once a password has been
     * entered, no later dismissal of this instance sends the empty string.
     */
    boolean isInputed;// 记录是否已经输入

    ActionCallback<String> callBack;

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_pay_dialog, null);

        mEdit = (PayEditText) view.findViewById(R.id.PayEditText_pay);
        Keyboard mKeyboard = (Keyboard) view.findViewById(R.id.KeyboardView_pay);
        // The keyboard writes into mEdit, whose finished listener drives the callback.
        mKeyboard.setTarget(mEdit);
        mEdit.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                isInputed = true;
                callBack.handleAction(password);
            }
        });
        mDialog = new Dialog(mContext, R.style.style_dialog);
        // A touch outside and the back key both cancel, and either path reaches the dismiss
        // listener below.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setContentView(view);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isInputed) {
                    callBack.handleAction("");
                }
            }
        });
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public void removeAll(){
        mEdit.removeAll();
    }

}
