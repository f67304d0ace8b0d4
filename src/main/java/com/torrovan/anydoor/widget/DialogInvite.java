/*
 * Builds a dialog from dialog_invite: cancel closes it, and OK trims the typed code and sends it
 * with the app's ak. Only a successful response dismisses the dialog, shows a success toast and
 * calls the callback with 1. An empty code shows a toast and leaves the dialog open for another
 * try.
 */
package com.torrovan.anydoor.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;

import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonRequest;
import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the invite code of the user who invited me and binds it; the callback gets 1 once the
 * code is bound.
 */
public class DialogInvite {

    public static void showMe(final Context context, final ActionCallback<Integer> callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null);
        final EditText etCode = (EditText) view.findViewById(R.id.et_invite_code);
        final Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.btn_invite_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_invite_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so a code of only spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(context, context.getString(R.string.wallet_invite_code_empty));
                    return;
                }
                // The dialog stays open while the request runs; only rightCallBack closes it.
                bind(context, code, dialog, callback);
            }
        });
        dialog.show();
    }

    private static void bind(final Context context, String code, final Dialog dialog, final ActionCallback<Integer> callback) {
        // rightCallBack is the only place where the dialog is dismissed and the callback is
        // called.
        JsonRequest request = new JsonRequest(context) {
            @Override
            public void rightCallBack(JSONObject response) throws Exception {
                dialog.dismiss();
                ToastUtil.showSuccess(context, context.getString(R.string.wallet_invite_code_bound));
                callback.handleAction(1);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("from_invite_code", code);
        request.excuteLoading("https://api.app-host.example/cusr/bind_invite_code", params, dialog);
    }
}
