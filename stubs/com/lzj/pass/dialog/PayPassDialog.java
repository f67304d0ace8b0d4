// Stand-in for the com.lzj.pass pay-password library's PayPassDialog: shows a Dialog holding a
// PayPassView as soon as it is made.
package com.lzj.pass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class PayPassDialog {
    private final Dialog dialog;
    private final PayPassView payPassView;

    public PayPassDialog(Activity activity) {
        payPassView = new PayPassView(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(payPassView);
        dialog.show();
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutColse(boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
