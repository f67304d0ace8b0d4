/*
 * Callback that CircleDialog.Builder.configNegative runs at once on the builder's ButtonParams.
 */
package com.torrovan.anydoor.widget.iosdialog.callback;

import com.torrovan.anydoor.widget.iosdialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
