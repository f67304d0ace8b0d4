package net.meltefen.util;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Closes a TipDialog when one of its buttons is released, after that button's click.
 */
class DialogTouchListener implements View.OnTouchListener {
    final TipDialog owner;
    final Dialog dialog;

    DialogTouchListener(TipDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dialog.isShowing()) {
            // Queued behind the click that this release posts, so the click still runs.
            final View button = v;
            v.post(new Runnable() {
                @Override
                public void run() {
                    button.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
        return false;
    }
}
