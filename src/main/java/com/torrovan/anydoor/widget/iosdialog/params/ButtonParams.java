package com.torrovan.anydoor.widget.iosdialog.params;

/**
 * How a CircleDialog button looks; set through CircleDialog.Builder.configNegative.
 */
public class ButtonParams {
    /**
     * Text colour of the button (a colour value, not a resource id).
     */
    public int textColor = 0xFF007AFF;
}
