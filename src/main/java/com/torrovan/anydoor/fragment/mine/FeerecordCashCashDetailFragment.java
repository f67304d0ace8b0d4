/*
 * Shows the detail of one fee record. The FeerecordCashBean passed under "bean" supplies the
 * income_id, which initView's load sends with the app's ak to the detail endpoint. The rows are
 * filled only in the async onSuccess callback, so they show nothing until the reply arrives. The
 * views are bound by the matching _ViewBinding class. A tap on the detail area opens
 * SignInListActivity with inType.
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
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.bean.FeerecordDetailBean;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

public class FeerecordCashCashDetailFragment extends BaseFragment {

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
    private FeerecordCashBean feerecordCashBean;

    public static FeerecordCashCashDetailFragment newInstance(Bundle extras) {
        FeerecordCashCashDetailFragment fragment = new FeerecordCashCashDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // The key "bean" matches what FeerecordCashDetailFragment puts in the Bundle when it opens
        // this page.
        feerecordCashBean = (FeerecordCashBean) arguments.getSerializable("bean");

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        mTitleBar.setTitle("返费详情");
        // load only sends the request; every row below is written later from onSuccess.
        load();
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No code in this class reassigns inType, so the tap passes "0".
                SignInListActivity.startMe(mContext,inType);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fee_cash_detail;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // There is no presenter here; the data comes from the ApiRequest built in load.
        return null;
    }

    String inType = "0";
    private void load() {
        ApiRequest<FeerecordDetailBean> request = new ApiRequest<FeerecordDetailBean>(mContext) {
            @Override
            public void onSuccess(FeerecordDetailBean data) throws Exception {
                // Rows are filled by position, not by their ids: itemAmount shows interview_time,
                // itemMethod shows report_time and itemTime shows return_type.
                itemId.setRightStr(TextUtils.isEmpty(data.real_name) ? "" : data.real_name);
                itemType.setRightStr(TextUtils.isEmpty(data.name) ? "" : data.name);
                itemAmount.setRightStr(TextUtils.isEmpty(data.interview_time) ? "" : data.interview_time);
                itemMethod.setRightStr(TextUtils.isEmpty(data.report_time) ? "" : data.report_time);
                itemTime.setRightStr(TextUtils.isEmpty(data.return_type) ? "" : data.return_type);
                // When forever is "0", the row shows days and month, so days "30" and month "6"
                // give "30天/6月". Otherwise the month is replaced by a fixed suffix.
                if (data.forever.equals("0")){
                    itemBalance.setRightStr(TextUtils.isEmpty(data.days) ? "" : data.days+"天/"+data.month+"月");
                }else{
                    itemBalance.setRightStr(TextUtils.isEmpty(data.days) ? "" : data.days+"天/"+"永久"+"支付");
                }
                // This runs after the forever branch, so for this return_type it overwrites that
                // text with days only, for example "30天".
                if ("在职天数".equals(data.return_type)){
                    itemBalance.setRightStr(TextUtils.isEmpty(data.days) ? "" : data.days+"天");
                }
                // An empty paymoney falls back to money.
                textdaozhang.setRightStr(TextUtils.isEmpty(data.paymoney) ? data.money : data.paymoney);
                // Only the codes "1", "0" and "-1" map to a label; any other code leaves the
                // status row as it was.
                if (data.status.equals("1")){
                    status.setRightStr(TextUtils.isEmpty(data.status) ? "" : "已核算");
                }else if (data.status.equals("0")){
                    status.setRightStr(TextUtils.isEmpty(data.status) ? "" : "待核算");
                }else if (data.status.equals("-1")){
                    status.setRightStr(TextUtils.isEmpty(data.status) ? "" : "已失效");
                }
                // The unit added after on depends on return_type: hours for that one type, days
                // for all others.
                if ("小时工".equals(data.return_type)){
                    on.setText(TextUtils.isEmpty(data.on) ? "" : data.on+"小时");
                }else{
                    on.setText(TextUtils.isEmpty(data.on) ? "" : data.on+"天");
                }
            }

            @Override
            public void errCallBack(int code, String errMsg) throws Exception {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // The record id comes from the bean's income_id, so the bean must be set by
        // handleArguments before initView runs.
        params.put("id",feerecordCashBean.income_id);
        request.excute("https://api.service.example/user/my_return_price_detail", params, this);
    }
}
