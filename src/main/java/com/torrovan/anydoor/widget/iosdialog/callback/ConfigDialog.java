/*
 * Callback that CircleDialog.Builder.configDialog runs at once on the builder's DialogParams.
 */
package com.torrovan.anydoor.widget.iosdialog.callback;

import com.torrovan.anydoor.widget.iosdialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
