/*
 * Shows one withdrawal record passed in as a serializable FeerecordCashBean, with a button that
 * opens a further detail page for it. newInstance keeps the caller's bundle as arguments,
 * handleArguments reads the bean under "bean", and initView copies its fields into six
 * ItemTextView rows. No presenter is made, since nothing is loaded here.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

/** 提现记录详情
 */

public class ServiceChargecordDetailFragment extends BaseFragment {
    @BindView(R.id.item_id)
    ItemTextView itemId;
    @BindView(R.id.item_type)
    ItemTextView itemType;
    @BindView(R.id.item_amount)
    ItemTextView itemAmount;
    @BindView(R.id.item_method)
    ItemTextView itemMethod;
    @BindView(R.id.item_time)
    ItemTextView itemTime;
    @BindView(R.id.item_balance)
    ItemTextView itemBalance;
    /**
     * Comes from the "bean" argument; initView reads it without a null check, so the bundle must
     * carry it.
     */
    private FeerecordCashBean feerecordCashBean;

    public static ServiceChargecordDetailFragment newInstance(Bundle bundle){
        ServiceChargecordDetailFragment fragment = new ServiceChargecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        feerecordCashBean = (FeerecordCashBean)bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("提现记录详情");
        // Rows take bean fields in this fixed pairing: user_name, account, create_time, money,
        // status text and check_time.
        itemId. setRightStr(feerecordCashBean.user_name);
        itemType.setRightStr(feerecordCashBean.account);
        itemAmount. setRightStr(feerecordCashBean.create_time);
        itemMethod. setRightStr(feerecordCashBean.money);
        // Any value other than "0", "1" or "-1", null too, leaves this row's text as
        // it was.
        if("0".equals(feerecordCashBean.status)){
            itemTime. setRightStr("待处理");
        }else if ("1".equals(feerecordCashBean.status)) {
            itemTime. setRightStr("已打款");
        }else if ("-1".equals(feerecordCashBean.status)) {
            itemTime. setRightStr("已拒绝");
        }
        itemBalance. setRightStr(feerecordCashBean.check_time);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feecash_detail;
    }

    @Override
    protected BasePresent createPresent(Context mContext) {
        // No presenter is made; the screen only displays the bean it was given.
        return null;
    }

    @OnClick(R.id.btn_feecash_detail)
    public void onViewClicked() {
        // The same bean is passed on under the same "bean" key that this fragment reads in
        // handleArguments.
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",feerecordCashBean);
        DetailActivity.startMe(mContext,Demo.FeerecordCashCashDetail,bundle);
    }
}
