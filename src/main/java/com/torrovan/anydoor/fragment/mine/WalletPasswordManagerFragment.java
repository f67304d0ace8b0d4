/*
 * Shows the wallet password management menu with two rows. Both rows open WalletPasswordActivity
 * for a result and differ only in the second argument: 1 for the change row and 2 for the reset
 * row. There is no presenter, so createPresent returns null. Row clicks reach onViewClicked
 * through this fragment's binding class.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.WalletPasswordActivity;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

public class WalletPasswordManagerFragment extends BaseFragment {

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("");
        setStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_manager;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }


    @OnClick({R.id.item_password_manager_change, R.id.item_password_manager_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_password_manager_change:
                // Passes 1 for the change row. The trailing 0 is the same for both rows.
                WalletPasswordActivity.startMeForResult(getHoldingActivity(), 1 , 0);
                break;
            case R.id.item_password_manager_reset:
                WalletPasswordActivity.startMeForResult(getHoldingActivity(), 2 , 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
