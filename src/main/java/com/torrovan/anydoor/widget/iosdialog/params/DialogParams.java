package com.torrovan.anydoor.widget.iosdialog.params;

/**
 * How CircleDialog's window looks; set through CircleDialog.Builder.configDialog.
 */
public class DialogParams {
    /**
     * Window animation style resource; 0 keeps the default.
     */
    public int animStyle;
}
