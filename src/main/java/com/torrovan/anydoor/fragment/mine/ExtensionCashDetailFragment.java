/*
 * Shows one withdrawal record, passed in as the "bean" argument, as a column of labeled rows.
 * initView copies the record's fields into each row's right-hand text and turns the numeric status
 * into a label. There is no presenter or network call.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

public class ExtensionCashDetailFragment extends BaseFragment {

    public static ExtensionCashDetailFragment newInstance(Bundle args) {
        ExtensionCashDetailFragment fragment=new ExtensionCashDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * initView reads this field without a null check, so the fragment must be created through
     * newInstance with a "bean" entry.
     */
    private FeerecordCashBean feerecordCashBean;
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        feerecordCashBean= (FeerecordCashBean) arguments.getSerializable("bean");
    }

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
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTitleBar.setTitle("提现记录详情");
        itemId.setRightStr(feerecordCashBean.user_name);
        itemType.setRightStr(feerecordCashBean.account);
        itemAmount.setRightStr(feerecordCashBean.create_time);
        itemMethod.setRightStr(feerecordCashBean.money);
        // Status "0" maps to pending, "1" to paid and "-1" to refused. Any other value, or null,
        // leaves that row's text unset.
        if ("0".equals(feerecordCashBean.status)){
            itemTime.setRightStr("待处理");
        }else if ("1".equals(feerecordCashBean.status)){
            itemTime.setRightStr("已打款");
        }else if ("-1".equals(feerecordCashBean.status)){
            itemTime.setRightStr("已拒绝");
        }
        itemBalance.setRightStr(feerecordCashBean.check_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feecash_detail;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter is needed, because all the data comes from the argument.
        return null;
    }


}
