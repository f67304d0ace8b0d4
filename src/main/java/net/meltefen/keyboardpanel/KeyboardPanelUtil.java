package net.meltefen.keyboardpanel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Switches an input between the soft keyboard and a panel shown in its place. While the keyboard
 * shows, the panel is INVISIBLE (it keeps its room); KeyboardUtil.attach's listener hides it
 * when the keyboard goes.
 */
public class KeyboardPanelUtil {

    public interface SwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    /**
     * switchButton toggles between panel and keyboard; touching focusView brings the keyboard
     * back. listener may be null.
     */
    public static void attach(final View panel, View switchButton, final View focusView,
                              final SwitchClickListener listener) {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean switchToPanel = panel.getVisibility() != View.VISIBLE;
                if (switchToPanel) {
                    panel.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(focusView);
                } else {
                    showKeyboard(panel, focusView);
                }
                if (listener != null) {
                    listener.onClickSwitch(switchToPanel);
                }
            }
        });
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && panel.getVisibility() == View.VISIBLE) {
                    panel.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }

    public static void showKeyboard(View panel, View focusView) {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.INVISIBLE);
        }
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hidePanelAndKeyboard(View panel) {
        panel.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(panel);
    }
}
