/*
 * Shows the details of one fee record. handleArguments reads a FeeListBean from the arguments
 * under "bean". initView clears the title, calls load and makes the detail layout open
 * SignInListActivity with inType. load posts the access key and the record's id to the detail
 * endpoint, and its success callback fills the bound rows from the returned FeerecordDetailBean.
 * load reads transactionBean.id, which only handleArguments sets, so the arguments must be handled
 * before initView runs.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.SignInListActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.bean.FeerecordDetailBean;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

/**
 * 费用明细详情界面
 */

public class FeerecordDetailFragment extends BaseFragment {

    /**
     * These view fields are assigned by FeerecordDetailFragment_ViewBinding and nulled again by
     * its unbind, so they are usable only while bound.
     */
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
    @BindView(R.id.textdaozhang)
    ItemTextView textdaozhang;
    @BindView(R.id.textdaozhang1)
    ItemTextView textdaozhang1;
    @BindView(R.id.status)
    ItemTextView status;
    @BindView(R.id.fou)
    ItemTextView fou;
    @BindView(R.id.on)
    TextView on;
    @BindView(R.id.detail)
    RelativeLayout detail;


    /**
     * The list row this screen details; only its id is used, as the request parameter in load.
     */
    private FeeListBean transactionBean;

    /**
     * The bundle must hold a Serializable FeeListBean under "bean"; otherwise transactionBean
     * stays null and load throws when it reads the id.
     */
    public static FeerecordDetailFragment newInstance(Bundle bundle) {
        FeerecordDetailFragment fragment = new FeerecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The cast throws ClassCastException if something other than a FeeListBean is stored under
        // "bean".
        transactionBean = (FeeListBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {

        mTitleBar.setTitle("");

        load();

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // inType is never reassigned in this class, so the activity always receives "0".
                SignInListActivity.startMe(mContext,inType);
            }
        });
    }

    String inType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feerecord_detail;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter is used; load builds its ApiRequest directly.
        return null;
    }

    /**
     * 费用明细详情
     */
    private void load() {

        ApiRequest<FeerecordDetailBean> request = new ApiRequest<FeerecordDetailBean>(mContext) {
            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // On failure the server's message is shown as a toast and the rows keep their
                // layout defaults.
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onSuccess(FeerecordDetailBean feerecordDetailBeanarg) throws Exception {
                // Each row falls back to "" when its field is null or empty, since
                // TextUtils.isEmpty treats both as empty.
                itemId.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.real_name) ? "" : feerecordDetailBeanarg.real_name);
                itemType.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.name) ? "" : feerecordDetailBeanarg.name);
                itemAmount.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.interview_time) ? "" : feerecordDetailBeanarg.interview_time);
                itemMethod.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.report_time) ? "" : feerecordDetailBeanarg.report_time);
                itemTime.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.return_type) ? "" : feerecordDetailBeanarg.return_type);


                // When forever is "0", the month is appended directly after the days; for example,
                // days "6" and month "2" give "62". Any other value shows the days alone.
                if (feerecordDetailBeanarg.forever.equals("0")) {
                    itemBalance.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.days) ? "" : feerecordDetailBeanarg.days + "" + feerecordDetailBeanarg.month + "");
                } else {
                    itemBalance.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.days) ? "" : feerecordDetailBeanarg.days + "");
                }
                // An empty return_type overrides the choice above, so the row shows only the days.
                if ("".equals(feerecordDetailBeanarg.return_type)) {
                    itemBalance.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.days) ? "" : feerecordDetailBeanarg.days + "");
                }

                textdaozhang.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.money) ? "" : feerecordDetailBeanarg.money);
                // The second amount row falls back to money when paymoney is empty; for example,
                // paymoney "" and money "50" shows "50".
                textdaozhang1.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.paymoney) ? feerecordDetailBeanarg.money : feerecordDetailBeanarg.paymoney);


                // Status "0" hides the fou row. "1" and "-1" leave it visible, and the paymoney
                // check below sets its text in every case.
                if (feerecordDetailBeanarg.status.equals("1")) {
                    status.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.status) ? "" : "");
                } else if (feerecordDetailBeanarg.status.equals("0")) {
                    status.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.status) ? "" : "");
                    fou.setVisibility(View.GONE);
                } else if (feerecordDetailBeanarg.status.equals("-1")) {
                    status.setRightStr(TextUtils.isEmpty(feerecordDetailBeanarg.status) ? "" : "");
                    fou.setRightStr("");
                }
                // Compares the same value shown in textdaozhang1 with zero; Double.parseDouble
                // throws NumberFormatException if that string is not numeric.
                if (Double.parseDouble(TextUtils.isEmpty(feerecordDetailBeanarg.paymoney) ? feerecordDetailBeanarg.money : feerecordDetailBeanarg.paymoney) > 0) {
                    fou.setRightStr("");
                } else {
                    fou.setRightStr("");
                }
                // The on text is set only when return_type is empty, with the on field wrapped
                // between the surrounding strings.
                if ("".equals(feerecordDetailBeanarg.return_type)) {
                    on.setText(TextUtils.isEmpty(feerecordDetailBeanarg.on) ? "" : "" + feerecordDetailBeanarg.on + "");
                } else if ("".equals(feerecordDetailBeanarg.return_type)) {
                    on.setText(TextUtils.isEmpty(feerecordDetailBeanarg.on) ? "" : "" + feerecordDetailBeanarg.on + "");
                }else if ("".equals(feerecordDetailBeanarg.return_type)) {
                    on.setText(TextUtils.isEmpty(feerecordDetailBeanarg.on) ? "" : "" + feerecordDetailBeanarg.on + "");
                }else if ("".equals(feerecordDetailBeanarg.return_type)) {
                    on.setText(TextUtils.isEmpty(feerecordDetailBeanarg.on) ? "" : "" + feerecordDetailBeanarg.on + "");
                }

            }
        };
        // ak is the session key held by MyApplication; id selects the record whose details are
        // returned.
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("id", transactionBean.id);
        request.excute("https://api.service.example/user/my_return_price_detail", params, this);
    }
}
