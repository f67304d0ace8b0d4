/*
 * Inflates the confirmation layout once in the constructor, sets the message and the ok label, and
 * sends both button clicks to onClick. showDialog and dismiss act on that one dialog, so it can be
 * shown again after being dismissed.
 */
package com.torrovan.anydoor.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrovan.anydoor.R;

/**
 * A message with cancel and ok buttons (layout dialog_confirmation). The buttons only report to
 * the listener; the listener dismisses the dialog.
 */
public class ConfirmationDialogManager implements View.OnClickListener {

	public interface OnClickListener {
		void ok();

		void cancel();
	}

	private final Dialog dialog;
	private final OnClickListener listener;

	public ConfirmationDialogManager(Activity activity, OnClickListener listener, String message) {
		this.listener = listener;
		View view = View.inflate(activity, R.layout.dialog_confirmation, null);
		((TextView) view.findViewById(R.id.textview)).setText(message);
		Button cancelBt = (Button) view.findViewById(R.id.cancel_bt);
		cancelBt.setOnClickListener(this);
		Button okBt = (Button) view.findViewById(R.id.ok_bt);
		// The ok label always comes from label_ok_bt, whatever text the layout gives the button.
		okBt.setText(R.string.label_ok_bt);
		okBt.setOnClickListener(this);
		dialog = new Dialog(activity, R.style.ProgressDialog);
		dialog.setContentView(view);
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.ok_bt:
			listener.ok();
			break;
		case R.id.cancel_bt:
			listener.cancel();
			break;
		}
	}
}
