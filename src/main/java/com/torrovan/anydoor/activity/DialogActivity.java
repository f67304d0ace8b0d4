/*
 * Shows one logoff dialog when launched with one of three boolean intent extras, each naming a
 * reason the session ended, and finishes once that dialog is dismissed or at once when no extra is
 * set. For the chosen reason, showExceptionDialog first records a logged-out flag in preferences
 * and logs out of the chat helper. It then builds a tip dialog whose message comes from
 * getExceptionMessageId. The dialog's action callback can send the user to LoginActivity in a
 * fresh task.
 */
package com.torrovan.anydoor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.R;
import com.torrovan.hxim.util.DemoHelper;

import net.meltefen.base.AppActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.util.AppManager;
import net.meltefen.util.PreferenceUtil;
import net.meltefen.util.TipDialog;

/**
 * Activity to show a alert dialog.
 */
public class DialogActivity extends AppActivity {

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        AlertDialog dialog = null;
        // The extras are checked in this order, so if several are true only the first one found
        // decides the message.
        if (intent.getBooleanExtra("com.torrovan.anydoor.broadcast.conflict", false)) {
            dialog = showExceptionDialog(this, "com.torrovan.anydoor.broadcast.conflict");
        } else if (intent.getBooleanExtra("com.torrovan.anydoor.broadcast.account_removed", false)) {
            dialog = showExceptionDialog(this, "com.torrovan.anydoor.broadcast.account_removed");
        } else if (intent.getBooleanExtra("com.torrovan.anydoor.broadcast.user_forbidden", false)) {
            dialog = showExceptionDialog(this, "com.torrovan.anydoor.broadcast.user_forbidden");
        }
        if (dialog != null) {
            // Finishing is tied to dismissal, so the activity lives exactly as long as the dialog
            // it shows.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }

            });
        } else {
            // No recognised extra means there is nothing to show, so the activity closes at once.
            finish();
        }
    }

    /**
     * Logs the user out and shows a dialog explaining why the session ended.
     */
    private AlertDialog showExceptionDialog(final Context context, String exception) {
        // The logged-out state is written before the dialog is built, so it holds even if the user
        // never answers the dialog.
        PreferenceUtil.put(context, "logOut",true);
        DemoHelper.getInstance().logout(false, null);
        String st = context.getString(R.string.Logoff_notification);
        return new TipDialog.Builder(context).setTitle(st).setMessageRes(getExceptionMessageId(exception)).setActionListener(new ActionCallback<Integer>() {
            @Override
            public void handleAction(Integer integer) {
                // Only action code 5 from the tip dialog leads on; any other code just lets the
                // dialog close. NEW_TASK with CLEAR_TASK empties the current task so login starts
                // as its only activity.
                if (integer == 5){
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    AppManager.getInstance().logout(context);
                }
            }
        }).build().showAlertDialog();
    }

    private int getExceptionMessageId(String exceptionType) {
        // Maps each broadcast key to its message text; any other string falls back to the
        // network-error text.
        switch (exceptionType) {
            case "com.torrovan.anydoor.broadcast.conflict":
                return R.string.connect_conflict;
            case "com.torrovan.anydoor.broadcast.account_removed":
                return R.string.em_user_remove;
            case "com.torrovan.anydoor.broadcast.user_forbidden":
                return R.string.user_forbidden;
            default:
                return R.string.Network_error;
        }
    }

    private AlertDialog showTips(String tips){
        return new TipDialog.Builder(this).setMessage(tips).build().showAlertDialog();

    }

    @Override
    protected Fragment getFirstFragment() {
        return null;
    }
}
