// Stand-in for EaseUI's EaseSmileUtils: text with emoji. The emoji here are unicode characters, so the text
// shows as it is.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text, TextView textView) {
        return new SpannableString(text == null ? "" : text);
    }

    public static void setSmiledText(Context context, CharSequence text, TextView textView) {
        textView.setText(getSmiledText(context, text, textView), TextView.BufferType.SPANNABLE);
    }
}
