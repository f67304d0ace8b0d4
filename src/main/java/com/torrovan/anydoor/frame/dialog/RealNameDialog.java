/*
 * Shows a prompt that either closes itself or starts RealNameAuthenticationActivity for a result.
 * The constructor inflates dialog_real_name and routes both buttons to onClick, which tells them
 * apart by view id.
 */
package com.torrovan.anydoor.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.RealNameAuthenticationActivity;

public class RealNameDialog extends Dialog implements View.OnClickListener{
	/**
	 * The activity that shows the dialog gets the screens' is_auth under this request code.
	 */
	public static final int REQUEST_REAL_NAME = 1003;
	private Button ok_bt;
	private Context context; 
	private OnDispatchListener listener;
	public interface OnDispatchListener{
		public void onDispatch();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(listener!=null){
			listener.onDispatch();
		}
		return super.dispatchKeyEvent(event);
	}
	public RealNameDialog(Context context) {
		super(context, R.style.ProgressDialog);
		View view=View.inflate(context, R.layout.dialog_real_name, null);
		Button cancel_bt=(Button)view.findViewById(R.id.cancel_bt);
		cancel_bt.setOnClickListener(this);
		this.context=context;
		ok_bt=(Button)view.findViewById(R.id.ok_bt);
		ok_bt.setOnClickListener(this);
		setContentView(view);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_bt:
			dismiss();
		break;
		// OK leaves the dialog showing, and context must be an Activity or the cast below throws
		// ClassCastException.
		case R.id.ok_bt:
			Intent intent=new Intent();
			intent.setClass(getContext(), RealNameAuthenticationActivity.class);
			// Starts from the constructor's context (an activity), not the dialog's wrapped one.
			((Activity) context).startActivityForResult(intent, REQUEST_REAL_NAME);
		break;
		default:
		break;
		}
	}
}
