package net.meltefen.keyboardpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel (e.g. emoji) that takes the soft keyboard's place. KeyboardUtil.attach gives it the
 * keyboard's height; KeyboardPanelUtil switches between it and the keyboard.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
