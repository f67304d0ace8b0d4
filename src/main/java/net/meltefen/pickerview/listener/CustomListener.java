package net.meltefen.pickerview.listener;

import android.view.View;

/**
 * Gets the custom layout of a picker (see TimePickerView.Builder.setLayoutRes) to wire its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
