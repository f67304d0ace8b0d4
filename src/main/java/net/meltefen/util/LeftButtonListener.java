/*
 * Click handler for the default dialog's left button that forwards action code 4 to the builder's
 * ActionCallback.
 */
package net.meltefen.util;

import android.view.View;

class LeftButtonListener implements View.OnClickListener {
    final TipDialog owner;

    LeftButtonListener(TipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.builder.actionListener.handleAction(4);
    }
}
