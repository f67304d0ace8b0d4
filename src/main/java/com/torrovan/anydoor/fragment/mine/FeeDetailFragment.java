/*
 * Shows the detail of one fee-return record. handleArguments takes a MyTaxData from the "bean"
 * argument, and load sends its id with the user's ak to the return-price detail endpoint.
 * onSuccess then writes the FeerecordDetailBean fields into the ItemTextViews and the on label.
 * Tapping the detail row opens SignInListActivity with inType.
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
import com.torrovan.anydoor.bean.FeerecordDetailBean;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

public class FeeDetailFragment extends BaseFragment {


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
    @BindView(R.id.status)
    ItemTextView status;
    @BindView(R.id.on)
    TextView on;
    @BindView(R.id.detail)
    RelativeLayout detail;
    /**
     * Set in handleArguments and read by load, so the arguments must carry a MyTaxData under
     * "bean" before initView runs.
     */
    private MyTaxData transactionBean;
    /**
     * Never reassigned in this class, so SignInListActivity always receives "0".
     */
    String inType = "0";

    public static FeeDetailFragment newInstance(Bundle bundle) {
        FeeDetailFragment feeDetailFragment = new FeeDetailFragment();
        feeDetailFragment.setArguments(bundle);
        return feeDetailFragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        transactionBean = (MyTaxData) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("返费详情");
        // The request is sent on each initView, and the views are filled only when a success
        // response arrives.
        load();
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInListActivity.startMe(mContext,inType);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fee_detail;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    private void load() {
        ApiRequest<FeerecordDetailBean> request = new ApiRequest<FeerecordDetailBean>(mContext) {
            @Override
            public void errCallBack(int code, String errMsg) throws Exception {

            }

            @Override
            public void onSuccess(FeerecordDetailBean bean) throws Exception {
                // Each text field maps null or empty to "" so no row shows "null".
                itemId.setRightStr(TextUtils.isEmpty(bean.real_name) ? "" : bean.real_name);
                itemType.setRightStr(TextUtils.isEmpty(bean.name) ? "" : bean.name);
                itemAmount.setRightStr(TextUtils.isEmpty(bean.interview_time) ? "" : bean.interview_time);
                itemMethod.setRightStr(TextUtils.isEmpty(bean.report_time) ? "" : bean.report_time);
                itemTime.setRightStr(TextUtils.isEmpty(bean.return_type) ? "" : bean.return_type);
                // When forever is "0" the row reads days then month, so days "30" and month "3"
                // give "30天/3月"; any other value gives "30天/永久支付". An empty days gives "" in both
                // branches.
                if (bean.forever.equals("0")) {
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.days) ? "" : bean.days + "天" + "/" + bean.month + "月");
                } else {
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.days) ? "" : bean.days + "天" + "/" + "永久支付");
                }
                // For the "在职天数" return type this overrides the line above with days alone, for
                // example "30天".
                if ("在职天数".equals(bean.return_type)) {
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.days) ? "" : bean.days + "天");
                }
                // paymoney is preferred, and money is shown only when paymoney is null or empty.
                textdaozhang.setRightStr(TextUtils.isEmpty(bean.paymoney) ? bean.money : bean.paymoney);
                // Status "1", "0" and "-1" map to 已结算, 待核算 and 已失效; any other value leaves the row
                // unchanged.
                if (bean.status.equals("1")){
                    status.setRightStr(TextUtils.isEmpty(bean.status) ? "" : "已结算");
                }else if (bean.status.equals("0")){
                    status.setRightStr(TextUtils.isEmpty(bean.status) ? "" : "待核算");
                }else if (bean.status.equals("-1")){
                    status.setRightStr(TextUtils.isEmpty(bean.status) ? "" : "已失效");
                }


                // The on label depends on return_type: with on "8", "小时工" shows "已打卡8小时", "打卡天数"
                // shows "已打卡8天", and "在职天数" or "管理费" shows "已入职8天"; other types leave the label
                // untouched.
                if ("小时工".equals(bean.return_type)) {
                    on.setText(TextUtils.isEmpty(bean.on) ? "" : "已打卡" + bean.on + "小时");
                }else if ("在职天数".equals(bean.return_type)){
                    on.setText(TextUtils.isEmpty(bean.on) ? "" : "已入职" + bean.on + "天");
                }else if ("打卡天数".equals(bean.return_type)){
                    on.setText(TextUtils.isEmpty(bean.on) ? "" : "已打卡" + bean.on + "天");
                }else if ("管理费".equals(bean.return_type)){
                    on.setText(TextUtils.isEmpty(bean.on) ? "" : "已入职" + bean.on + "天");
                }
            }
        };
        HashMap<String, String> map = new HashMap<>();
        // The request sends only two parameters, the user's ak and the record id.
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("id",transactionBean.getId());
        // The fragment is passed along with the URL and parameters for the request to use.
        request.excute("http://api.app.example/user/my_return_price_detail", map, FeeDetailFragment.this);
    }


}
