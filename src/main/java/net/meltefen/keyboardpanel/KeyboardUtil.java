/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view's height on
 * each global layout of the activity's content view. While the keyboard shows, the panel's layout
 * height is set to the keyboard's height, and the listener hears only changes of showing state.
 * attach returns the layout listener that detach later removes. showKeyboard and hideKeyboard go
 * through the InputMethodManager.
 */
package net.meltefen.keyboardpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Called with true when the keyboard appears and false when it goes.
     */
    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    /**
     * Watches the activity's layout for the soft keyboard coming and going. While it shows, the
     * panel gets its height, so switching between the two keeps the layout still. Pass the
     * returned listener to detach.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, final View panel,
                                                                 final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so no false is reported before the keyboard has first been seen.
            private boolean lastShowing;

            @Override
            public void onGlobalLayout() {
                int keyboardHeight = getKeyboardHeight(content);
                // Only a gap over a quarter of the root height counts as the keyboard. With a 2000
                // px root, a 120 px gap is not the keyboard and an 800 px gap is.
                boolean showing = keyboardHeight > content.getRootView().getHeight() / 4;
                if (showing && panel != null) {
                    ViewGroup.LayoutParams lp = panel.getLayoutParams();
                    // Only set on a change, since setLayoutParams causes another layout and thus
                    // another call here.
                    if (lp != null && lp.height != keyboardHeight) {
                        lp.height = keyboardHeight;
                        panel.setLayoutParams(lp);
                    }
                }
                // Reports transitions only, not every layout pass.
                if (showing != lastShowing) {
                    lastShowing = showing;
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /**
     * Must get the same activity that was given to attach, so that the listener is removed from
     * the same observer.
     */
    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void showKeyboard(View view) {
        // The view takes focus first, because the keyboard is shown for the focused input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view attached to the window can close the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static int getKeyboardHeight(View content) {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // The part of the root below the visible frame; negative results are clamped to 0.
        return Math.max(0, content.getRootView().getHeight() - visible.bottom);
    }
}
