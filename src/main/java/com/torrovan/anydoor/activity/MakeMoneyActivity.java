/*
 * A menu screen of three buttons, each opening another screen: the poster sharing screen, the
 * earning guide and the broker application. setupViews registers the activity itself as the click
 * listener for all three, and onClick routes by view id.
 */
package com.torrovan.anydoor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrovan.anydoor.R;

import net.meltefen.base.BaseActivity;

/**
 * How to earn referral rewards: share posters with my invite code, read the earning guide, or
 * apply to become a broker.
 */
public class MakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, MakeMoneyActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_make_money;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(getString(R.string.wallet_make_money_title));
        findViewById(R.id.btn_make_money_share).setOnClickListener(this);
        findViewById(R.id.btn_make_money_strategy).setOnClickListener(this);
        findViewById(R.id.btn_make_money_member).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in setupViews reach here. The switch has no default, so
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_make_money_share:
                ShareMoneyActivity.startMe(this);
                break;
            case R.id.btn_make_money_strategy:
                StrategyActivity.startMe(this);
                break;
            case R.id.btn_make_money_member:
                MemberActivity.startMe(this);
                break;
        }
    }
}
