/*
 * Builds its whole view in code: a vertical, centred card holding a spinner above a line of text.
 * The card is padded by 16 dp converted to pixels, which is 48 px at density 3.0. setText can
 * change the line at any time after construction.
 */
package com.torrovan.anydoor.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovan.anydoor.R;

/**
 * Small waiting dialog: a spinner with an optional line of text under it.
 */
public class ProgressDialog extends Dialog {
	private final TextView textView;

	public ProgressDialog(Context context) {
		super(context, R.style.ProgressDialog);
		// Multiplying by density turns 16 dp into pixels, since setPadding takes pixels.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundResource(R.drawable.shape_dialog_card);
		layout.addView(new ProgressBar(context));
		textView = new TextView(context);
		textView.setTextColor(ContextCompat.getColor(context, R.color.c_font1));
		layout.addView(textView);
		setContentView(layout);
		// Only touches outside the dialog are turned off, so the back key can still close it.
		setCanceledOnTouchOutside(false);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
