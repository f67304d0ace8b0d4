/*
 * Shows one record from the FeerecordCashBean passed under "bean", with no network call. initView
 * copies the bean's fields into six rows and maps the status code to a label. A tap on the
 * itemMethod row sends the same bean on to DetailActivity's Demo.FeerecordCashCashDetail page.
 * FeerecordCashCashDetailFragment reads that bean back under the same key.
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

public class FeerecordCashDetailFragment extends BaseFragment {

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
    private FeerecordCashBean feerecordCashBean;

    public static FeerecordCashDetailFragment newInstance(Bundle extras) {
        FeerecordCashDetailFragment fragment = new FeerecordCashDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        feerecordCashBean = (FeerecordCashBean) arguments.getSerializable("bean");

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        mTitleBar.setTitle("提现记录详情");
        // Rows are filled by position: itemAmount shows create_time, itemMethod shows money,
        // itemTime shows status and itemBalance shows check_time.
        itemId.setRightStr(feerecordCashBean.user_name);
        itemType.setRightStr(feerecordCashBean.account);
        itemAmount.setRightStr(feerecordCashBean.create_time);
        itemMethod.setRightStr(feerecordCashBean.money);

        // The constant-first equals tolerates a null status. A code other than "0", "1" or "-1"
        // leaves the row empty.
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
        // There is no presenter; all content comes from the bean in the arguments.
        return null;
    }


    /**
     * The generated binding attaches this handler to the item_method view through a debounced
     * listener.
     */
    @OnClick(R.id.item_method)
    public void onViewClicked() {
        Bundle mBundle = new Bundle();
        // The key must stay "bean" because the opened page reads it with that key.
        mBundle.putSerializable("bean",feerecordCashBean);
        DetailActivity.startMe(mContext, Demo.FeerecordCashCashDetail,mBundle);
    }
}
