/*
 * Displays a text message with one OK button whose click goes to the caller's listener; the dialog
 * does not dismiss itself on it. setText replaces the shown text and works before or after show.
 */
package com.torrovan.anydoor.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrovan.anydoor.R;

public class ShowMessageDialog extends Dialog{
	private final TextView textview;
	public ShowMessageDialog(Context context,android.view.View.OnClickListener listener) {
		super(context, R.style.ProgressDialog);
		View view=View.inflate(context, R.layout.dialog_show_message, null);
		Button ok_bt=(Button)view.findViewById(R.id.ok_bt);
		textview=(TextView)view.findViewById(R.id.textview);
		ok_bt.setOnClickListener(listener);
		setContentView(view);
	}
	public void setText(String text){
		textview.setText(text);
	}
}
