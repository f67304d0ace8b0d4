/*
 * Shows a list of V-coin templates in one of two layouts chosen by the "type" argument: exchange
 * mode hides the top header section, and any other type shows the balance header plus a title
 * action that opens transaction history. On the first resume it loads the list, and in Type_Vb
 * mode also the balance. Tapping an item's exchange button asks the presenter for an order, which
 * is then paid through WalletPay. After payment, Type_Vb mode shows a loading dialog and fetches
 * the balance again, and setVBalance closes that dialog with a success toast. Other modes show the
 * toast at once, and every mode returns the payment result to the caller.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.VbTempAdapter;
import com.torrovan.anydoor.bean.VBalance;
import com.torrovan.anydoor.bean.VOrderBean;
import com.torrovan.anydoor.bean.VbtemplateBean;
import com.torrovan.anydoor.fragment.mine.TransactionHistoryFragment;
import com.torrovan.anydoor.mvp.present.VbPresent;
import com.torrovan.anydoor.mvp.view.VbView;
import com.torrovan.anydoor.util.pay.WalletPay;

import net.meltefen.base.AutoLoadRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;

public class VbFragment extends AutoLoadRecyclerFragment<VbtemplateBean, VbView> implements VbView, OnHolderItemClickListener<VbtemplateBean, VbTempAdapter.VbHolder> {
    /**
     * Values for the "type" argument; handleArguments falls back to Type_Vb when none is given.
     */
    public static final int Type_Exchange = 1001;
    public static final int Type_Vb = 1002;
    public static final int Type_TX = 1003;

    private TextView tvMyVb;
    private int type;
    /**
     * Created on the first showLoadingDialog call and reused after that; whether it is showing
     * tells setVBalance that a payment just finished.
     */
    private Dialog loadingDialog;

    public static VbFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        VbFragment vbFragment = new VbFragment();
        vbFragment.setArguments(bundle);
        return vbFragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        type = arguments.getInt("type", Type_Vb);
    }

    @Override
    protected void initView(View try_again_view, Bundle savedInstanceState) {
        super.initView(try_again_view, savedInstanceState);
        setCanAutoload(false);
        autoLoadRecyclerView.setDivider(R.color.c_line5, R.dimen.line_05dp);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_vb, autoLoadRecyclerView, false);
        View llTop = headerView.findViewById(R.id.ll_top);
        tvMyVb = (TextView) headerView.findViewById(R.id.tv_my_vb);
        autoLoadRecyclerView.addHeaderView(headerView);
        // Placeholder until setVBalance fills in the fetched balance.
        tvMyVb.setText("0");

        // Only Type_Exchange hides the top section; Type_TX falls into the else branch and gets
        // the same title and header as Type_Vb.
        if (type == Type_Exchange) {
            mTitleBar.setTitle("兑换");
            llTop.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitle("我的V币");
            mTitleBar.setRightText("交易记录");
            llTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        addFragment(TransactionHistoryFragment.newInstance(1011));
    }

    @Override
    protected ListPresent<VbtemplateBean, VbView> createListPresent(Context context) {
        return new VbPresent(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<VbtemplateBean, ?extends RecyclerView.ViewHolder> createAdapter(Context context) {
        VbTempAdapter adapter = new VbTempAdapter(context, autoLoadRecyclerView, null);
        adapter.setHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected ViewManager createViewManager() {
        ViewManagerCallback iHandler = new ViewManagerCallback(this);
        return ViewManager.create(autoLoadRecyclerView, iHandler, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_autoload_recyclerview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the inherited isFirstLoad flag is set; only Type_Vb fetches the
        // balance, so Type_TX keeps showing "0".
        if (isFirstLoad) {
            showLoading();
            mPresent.loadData();
            if (type == Type_Vb) {
                ((VbPresent) mPresent).getBalance();
            }
        }
    }

    @Override
    public void setVBalance(VBalance balance) {
        tvMyVb.setText(balance.balance_amount);
        // The toast appears only for a refresh that follows a payment, since only onGotOrder shows
        // the dialog; the first balance load on resume stays silent.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            ToastUtil.showSuccess(mContext, "兑换成功");
        }


    }

    @Override
    public void onGotOrder(VOrderBean order) {
        WalletPay.genPay(mContext, order.order_id, result -> {
            // A null payment result does nothing: no toast, no balance refresh and no fragment
            // result.
            if (result != null) {
                if (type == Type_Vb) {
                    showLoadingDialog();
                    ((VbPresent) mPresent).getBalance();
                } else {
                    ToastUtil.showSuccess(mContext, "兑换成功");
                }
                Intent intent = new Intent();
                // The payment result goes back to the caller under "balance" with RESULT_OK.
                intent.putExtra("balance", result);
                setFragmentResult(Activity.RESULT_OK, intent);
            }
        });
    }

    @Override
    public void onServiceFail() {
        // Closes the dialog when the presenter reports a failure, so it does not stay up after an
        // error.
        hideLoadingDialog();
    }

    @Override
    public void onHolderItemClick(View view, VbTempAdapter.VbHolder holder, VbtemplateBean bean, int
            position) {
        // Only the exchange button acts; taps elsewhere on the row are ignored.
        if (view == holder.tvExchange) {
            ((VbPresent)mPresent).getExchangeOrder(bean);
        }
    }

    private void showLoadingDialog() {
        // The first call builds the dialog through TipDialog.showTipView; later calls show the
        // same instance again.
        if (loadingDialog == null) {
            loadingDialog = TipDialog.showTipView(mContext, "兑换中");
        } else {
            loadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
