/*
 * Shows the signed-in user's promotion-fee balance and starts a withdrawal from it. initView
 * builds the ExtensionCashPresenter and fills the balance from MyApplication's current user. A tap
 * on the finish button asks the presenter for data, and the presenter answers through the
 * IExtensionCashView callbacks checkAuth, showProgressDialog and dismissProgressDialog. The title
 * bar's right text opens the withdrawal record page.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ReturnListBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.fragment.mine.presenter.ExtensionCashPresenter;
import com.torrovan.anydoor.fragment.mine.view.IExtensionCashView;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.util.TipDialog;

public class ExtensionCashFragment extends BaseFragment implements IExtensionCashView {


    @BindView(R.id.money)
    TextView money;

    protected ExtensionCashPresenter mPresenter;
    @BindView(R.id.finish)
    Button finish;
    private ReturnListBean returnListBean;
    Dialog dialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The presenter is built here because createPresent returns null, so mPresenter exists
        // only after initView has run and onViewClicked depends on that.
        mPresenter = new ExtensionCashPresenter(this);
        mTitleBar.setTitle("项目推广费提现");
        mTitleBar.setRightText("提现记录");
        User user = MyApplication.getInstance().getCurrentUser();
        // A null or empty current_balance is first rendered by concatenation, for example "￥null"
        // for null, and the next check replaces it with "￥0.00"; a value such as "12.50" stays as
        // "￥12.50".
        money.setText("￥" + user.current_balance);
        if (TextUtils.isEmpty(user.current_balance)) {
            money.setText("￥0.00");
        }
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the Demo.ExtensionCashList page in DetailActivity with an empty string as its
        // extra.
        DetailActivity.startMe(mContext, Demo.ExtensionCashList, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extensioncash;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }


    @OnClick(R.id.finish)
    public void onViewClicked() {

        mPresenter.getData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void checkAuth(String msg) {
        // Only the exact string "2" counts as verified; any other value, including null, takes the
        // else branch.
        if ("2".equals(msg)) {
            //实名认证通过
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", returnListBean);
            // The withdrawal page gets the returnListBean field under the key "bean", and this
            // page is then removed so it is not left behind the new page.
            DetailActivity.startMe(mContext, Demo.ExtensionCashCash, bundle);
            removeFragment();

        } else {
            //实名认证未通过
            addFragmentForResult(EditFragment.newMe("身份证", null, 18), 2);
        }
    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void showProgressDialog() {
        // The tip dialog is created on the first call and reused on later calls.
        if (dialog == null) {
            dialog = TipDialog.showTipView(mContext, null);
        }
        dialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        dialog.dismiss();
    }
}
