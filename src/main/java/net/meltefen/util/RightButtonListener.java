/*
 * Click handler for the default dialog's right button that forwards action code 5 to the builder's
 * ActionCallback.
 */
package net.meltefen.util;

import android.view.View;

class RightButtonListener implements View.OnClickListener {
    final TipDialog owner;

    RightButtonListener(TipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.builder.actionListener.handleAction(5);
    }
}
