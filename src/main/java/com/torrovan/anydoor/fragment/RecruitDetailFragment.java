/*
 * Job-detail page. It reads a recruit id, a live id and a flag for hiding the apply button from
 * its arguments. It builds a presenter with the recruit id, which loads on the first resume and
 * hands its result to setViewData. setViewData fills the texts and tags and stores the company id
 * and coordinates that the company-name and address click handlers use. The apply button starts
 * payment for a result; an OK result is passed up as the hosting activity's result, and the page
 * removes itself.
 */
package com.torrovan.anydoor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.BaiduLocationActivity;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.JobPayActivity;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.mvp.present.RecruitDetailPresent;

import net.meltefen.base.BaseFragment;
import net.meltefen.flowlayout.FlowLayout;
import net.meltefen.flowlayout.TagAdapter;
import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.mvp.view.BaseDataView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

public class RecruitDetailFragment extends BaseFragment implements BaseDataView<RecruitBean> {


    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_quarters_name)
    TextView tvQuartersName;
    @BindView(R.id.tv_count_recruit)
    TextView tvCountRecruit;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tfl_tags)
    TagFlowLayout<String> tflTags;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private String recr_id;
    /**
     * Not read from the arguments; it is set only from loaded data in setViewData.
     */
    private String ente_id;
    private String live_id;

    /**
     * True hides the apply button; it defaults to false, which shows it.
     */
    private boolean disApply;//标记是否展示申请按钮

    private TagAdapter<String> tagAdapter;


    /**
     * Stays 0 until setViewData parses it; onAddressClick treats 0 as "no location".
     */
    private double lat;
    private double lon;
    private String address;

    public static RecruitDetailFragment newInstance(Bundle args) {
        RecruitDetailFragment fragment = new RecruitDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args) {
        // recr_id must be set here before createPresent passes it to the presenter.
        super.handleArguments(args);
        disApply = args.getBoolean("disApply", false);
        recr_id = args.getString("recr_id");//招聘工作id
        live_id = args.getString("live_id");//直播Id
    }

    @Override
    protected void initView(View v, Bundle bundle) {
        mTitleBar.setTitle("岗位详情");
        // Starts with an empty array; setViewData later replaces the tags through bindDatas.
        tagAdapter = new TagAdapter<String>(new String[0]) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_recr, parent, false);
                tv.setText(tag);
                return tv;
            }
        };
        tflTags.setAdapter(tagAdapter);

        // The apply button pays the sign-up fee; the payment's result comes back to onActivityResult.
        View apply = v.findViewById(R.id.btn_apply);
        apply.setVisibility(disApply ? View.GONE : View.VISIBLE);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the job name currently shown, which before data loads is whatever the
                // layout holds.
                JobPayActivity.startMeFor(RecruitDetailFragment.this, recr_id, live_id,
                        tvQuartersName.getText().toString(), REQUEST_PAY);
            }
        });
    }

    /**
     * Must match the check in onActivityResult.
     */
    private static final int REQUEST_PAY = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruit_detail;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new RecruitDetailPresent(context, this, recr_id);
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(scrollView, new ViewManagerCallback(this), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad is cleared after the first load, so later resumes do not reload.
        if (isFirstLoad) {
            showLoading();
            mPresent.loadData();
            isFirstLoad = false;
        }
    }


    @Override
    @SuppressLint("StringFormatMatches")
    public void setViewData(RecruitBean data) {
        // An empty count becomes "0" so Integer.valueOf below does not fail on it; any other
        // non-numeric text would still throw.
        if (StringUtil.isEmpty(data.need_number)) {
            data.need_number = "0";
        }
        // Assumes ente_info is present; its id enables the company-name click.
        ente_id = data.ente_info.id;
        tvQuartersName.setText(data.name);
        tvSalary.setText(data.salary_scale);
        tvCompanyName.setText(data.ente_info.name);
        tvCountRecruit.setText(getString(R.string.format_recruit, Integer.valueOf(data.need_number)));
        tvAddress.setText(getString(R.string.format_recruit_address, data.ente_info.address));
        tvDesc.setText(data.requirement);

        //标签
        String[] labels = data.labels.split("\\|");
        // labels are split on a literal "|", so "a|b" gives two tags, and trailing empty parts are
        // dropped by split.
        tagAdapter.bindDatas(labels);

        //位置信息
        address = data.ente_info.address;
        try {
            // If one parse throws, the other value keeps what it already held; for example, if lat
            // parses but lng does not, lon stays 0 and the address click shows the toast.
            lat = Double.parseDouble(data.ente_info.addr_lat);
            lon = Double.parseDouble(data.ente_info.addr_lng);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tv_company_name)
    public void toCompanyDetail() {
        // Before data loads ente_id is empty and the click is ignored.
        if (!TextUtils.isEmpty(ente_id)) {
            CompanyDetailActivity.startMe(mContext, ente_id, "", "", "", "", "");
        }
    }

    @OnClick(R.id.tv_address)
    public void onAddressClick() {
        // Either coordinate being exactly 0 counts as missing.
        if (lat == 0 || lon == 0) {
            ToastUtil.show(mContext, "无企业定位信息");
            return;
        }
        BaiduLocationActivity.startMe(mContext, lat, lon, address);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a successful payment result up, then closes this page.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            // The payment intent is passed on unchanged as the activity's result.
            getHoldingActivity().setResult(Activity.RESULT_OK, data);
            removeFragment();
        }
    }
}
