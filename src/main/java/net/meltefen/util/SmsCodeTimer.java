/*
 * Countdown that disables the given TextView and shows the remaining whole seconds on each tick,
 * then re-enables it with fixed prompt text when it finishes.
 */
package net.meltefen.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

public class SmsCodeTimer extends CountDownTimer {
    private TextView textView;
    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView verifyCodeText) {
        super(millisInFuture, countDownInterval);
        this.textView = verifyCodeText;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors, so 59999 ms left shows 59.
        textView.setText(String.format(Locale.CHINA, "%d秒后重试", millisUntilFinished / 1000));
    }
}
