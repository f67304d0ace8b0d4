/*
 * Hosts one wallet-password fragment picked by an integer type passed in the intent extra "type".
 * The screen is started for a result by an activity or a fragment. It maps SET to the set-password
 * fragment, which calls back through handleAction, and CHANGE and RESET to the password fragment
 * created with 0 and 1. handleAction reports RESULT_OK and closes the screen.
 */
package com.torrovan.anydoor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.fragment.mine.SetWalletPassWordFragment;
import com.torrovan.anydoor.fragment.mine.WalletPasswordFragment;

import net.meltefen.base.BaseActivity;
import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;

public class WalletPasswordActivity extends BaseActivity implements ActionCallback<Integer> {


    /**
     * Values for the "type" extra that setupViews switches on.
     */
    public static final int SET = 0;
    public static final int CHANGE = 1;
    public static final int RESET = 2;
    public static final int CHANGE_PHONE = 3;

    /**
     * Defaults to SET, so an intent without a "type" extra opens the set-password fragment.
     */
    private int mType = SET;

    public static void startMeForResult(Activity context, int type, int requestCode) {
        // The intent is built with the application context; the result still returns to the
        // calling activity through requestCode.
        Intent intent = new Intent(context.getApplicationContext(), WalletPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startMeForResult(BaseFragment fragment, int type, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), WalletPasswordActivity.class);
        intent.putExtra("type", type);
        // Starts from the fragment itself, so the request goes out from that fragment rather than
        // from its host activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base;
    }

    @Override
    protected void handleIntent(Intent intent) {
        mType = intent.getIntExtra("type", SET);
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

    @Override
    protected void setupViews() {
        // CHANGE_PHONE and any other value match no branch here, so no fragment is added for them.
        if (mType == SET) {
            SetWalletPassWordFragment fragment = new SetWalletPassWordFragment();
            // Only the set-password fragment is given this activity as its callback; the other
            // branches do not register one.
            fragment.setCallBack(this);
            addFragment(fragment);
        } else if (mType == CHANGE) {
            // CHANGE creates the fragment with 0 and RESET with 1.
            addFragment(WalletPasswordFragment.newMe(0));
        } else if (mType == RESET) {
            addFragment(WalletPasswordFragment.newMe(1));
        }
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @Override
    public void handleAction(Integer value) {
        // Whatever value arrives, the caller gets RESULT_OK with no data, and the screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
