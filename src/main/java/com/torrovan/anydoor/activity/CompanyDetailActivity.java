/*
 * Shows one company's profile. startMe packs the company id, the list's male and female payouts,
 * return days and level into the Intent, and handleIntent reads them back. setupViews shows a
 * loading dialog, fills the payout rows from those extras and calls loadDetail. On success,
 * setDates builds the detail and recruitment tab fragments, fills the header and replaces the
 * payout text with the server's return_info. Tab taps swap fragments into stub_company_detail. The
 * follow button goes through FollowEntePresent, and onFollowSuccess writes the result back into
 * mDate so that the next tap does the opposite action.
 */
package com.torrovan.anydoor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.EnteDetailBean;
import com.torrovan.anydoor.fragment.company.CompanyDetailFragment;
import com.torrovan.anydoor.fragment.company.CompanyLiveListFragment;
import com.torrovan.anydoor.fragment.company.CompanyRecruitListFragment;
import com.torrovan.anydoor.mvp.present.FollowEntePresent;
import com.torrovan.anydoor.mvp.view.FollowEnteView;

import java.util.HashMap;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.SimpleRatingBar;

/**
 * 類名: CompanyDetailActivity
 * 用途：公司详情
 */
public class CompanyDetailActivity extends BaseActivity implements FollowEnteView {
    @BindView(R.id.tv_company_detail_1)
    TextView item1;
    @BindView(R.id.tv_company_detail_2)
    TextView item2;
    @BindView(R.id.tv_company_detail_3)
    TextView item3;
    @BindView(R.id.boymoney)
    TextView boymoney;
    @BindView(R.id.girlmoney)
    TextView girlmoney;
    @BindView(R.id.img_company_logo)
    RoundedImageView mImgCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.ratingBar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.stub_company_detail)
    FrameLayout mStubCompanyDetail;
    private Dialog mDialog;
    @BindView(R.id.tv_girl)
    LinearLayout tvgirl;
    @BindView(R.id.tv_hours)
    LinearLayout tvhours;
    @BindView(R.id.girlm)
    TextView girlm;   @BindView(R.id.return_type)
    TextView returntype;
    @BindView(R.id.girld)
    TextView girld;
    @BindView(R.id.tv_boy)
    LinearLayout tvboy;
    @BindView(R.id.manm)
    TextView manm;
    @BindView(R.id.mand)
    TextView mand;

    /**
     * Tab fragments. mFragmentDetail and mFragmentRecru are rebuilt on every successful load, and
     * mFragmentLive is created on the first tap of tab 3.
     */
    private CompanyDetailFragment mFragmentDetail;
    private CompanyRecruitListFragment mFragmentRecru;
    private CompanyLiveListFragment mFragmentLive;
    /**
     * Raw Intent extras kept as strings. The price and day values only seed the payout rows before
     * the server data arrives, and level is stored but not read in this class.
     */
    private String mId, womanPrice, womanReturnDays, manPrice, manReturnDays,level;
    /**
     * Stays null until loadDetail succeeds, which is why followCompany checks it before acting.
     */
    private EnteDetailBean mDate;

    /**
     * Created on the first follow tap rather than in createPresent.
     */
    private FollowEntePresent<FollowEnteView> followEntePresent;


    /**
     * Returns no base presenter; following is handled by the separate presenter created in
     * followCompany.
     */
    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    /**
     * Each argument is stored as a string extra under its own name, and handleIntent reads them
     * back with the same keys.
     */
    public static void startMe(Context context, String id, String womanPrice, String womanReturnDays, String manPrice, String manReturnDays, String level) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("womanPrice",womanPrice);
        intent.putExtra("womanReturnDays",womanReturnDays);
        intent.putExtra("manPrice",manPrice);
        intent.putExtra("manReturnDays",manReturnDays);
        intent.putExtra("level",level);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mId = intent.getStringExtra("id");
        womanPrice = intent.getStringExtra("womanPrice");
        womanReturnDays = intent.getStringExtra("womanReturnDays");
        manPrice = intent.getStringExtra("manPrice");
        manReturnDays = intent.getStringExtra("manReturnDays");
        level = intent.getStringExtra("level");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.stub_company_detail;
    }

    /**
     * One handler serves the three tab labels and the follow button, and the view id picks the
     * action.
     */
    @OnClick({R.id.tv_company_detail_1,
            R.id.tv_company_detail_2,
            R.id.tv_company_detail_3,
            R.id.btn_follow})
    public void onItem(View view) {
        switch (view.getId()) {
            // Taps on tabs 1 and 2 do nothing until setDates has created their fragments, so the
            // highlight does not move to an empty tab. The selected label gets c_font1 and the
            // other two get c_font3.
            case R.id.tv_company_detail_1:
                if (this.mFragmentDetail != null) {
                    item1.setTextColor(ContextCompat.getColor(this, R.color.c_font1));
                    item2.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    item3.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    replaceFragment(this.mFragmentDetail);
                }
                break;
            case R.id.tv_company_detail_2:
                if (this.mFragmentRecru != null) {
                    item1.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    item2.setTextColor(ContextCompat.getColor(this, R.color.c_font1));
                    item3.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                    replaceFragment(this.mFragmentRecru);
                }
                break;
            // Tab 3 needs only mId, so it works before the load finishes, and the same live-list
            // fragment is reused on later taps.
            case R.id.tv_company_detail_3:
                item1.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                item2.setTextColor(ContextCompat.getColor(this, R.color.c_font3));
                item3.setTextColor(ContextCompat.getColor(this, R.color.c_font1));
                if (this.mFragmentLive == null)
                    this.mFragmentLive = CompanyLiveListFragment.newMe(mId);
                replaceFragment(this.mFragmentLive);
                break;
            case R.id.btn_follow:
                followCompany();
                break;
        }
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("公司详情");
        // The dialog must exist before loadDetail, because setDates dismisses it. The error path
        // dismisses it and shows a toast.
        mDialog = TipDialog.showTipView(this, null);
        // Seeds the payout rows from the Intent, for example manPrice "300" and manReturnDays "30"
        // give "300/30天". setDates overwrites this only when return_info.man_price is non-null and
        // return_type is "0" to "3".
        boymoney.setText(manPrice+"/"+manReturnDays+"天");
        girlmoney.setText(womanPrice+"/"+womanReturnDays+"天");
        loadDetail();
    }

    /**
     * Called from loadDetail's success callback. It rebuilds both tab fragments from the new bean
     * and shows the detail tab first, so a later reload resets the selected fragment to tab 1
     * without changing the label colours.
     */
    public void setDates(EnteDetailBean enteDetailBean) {
        this.mDate = enteDetailBean;
        this.mFragmentDetail = CompanyDetailFragment.newMe(mDate);
        this.mFragmentRecru = CompanyRecruitListFragment.newMe(mDate.recruitment);
        replaceFragment(this.mFragmentDetail);
        if(mDialog != null)
            this.mDialog.dismiss();
        // Empty or null text fields become "" rather than being passed straight to setText.
        this.mTvCompanyName.setText(TextUtils.isEmpty(mDate.ente_info.name) ? "" : mDate.ente_info.name);
        this.mRatingBar.setRating(mDate.star);
        this.mTvSalary.setText(TextUtils.isEmpty(mDate.ente_info.avg_salary) ? "" : mDate.ente_info.avg_salary);
        this.mTvScale.setText(TextUtils.isEmpty(mDate.ente_info.scale) ? "" : mDate.ente_info.scale);
        ImageLoader.loadRoundedImage(this, mDate.ente_info.head_img, this.mImgCompanyLogo);
        // had_favorite 0 shows the follow label and any other value shows the followed label.
        // followCompany instead treats only 1 as followed.
        mBtnFollow.setText(mDate.ente_info.had_favorite == 0 ? "关注" : "已关注");
        // With no man_price, the tvhours row is hidden and the Intent-based text set in setupViews
        // stays as it was.
        if (mDate.ente_info.return_info.man_price==null){
            tvhours.setVisibility(View.GONE);
        }else if (     mDate.ente_info.return_info.return_type.equals("0")){
            returntype.setText("在职天数");
            // forever counts as set when it is neither "0" nor empty.
            if (  !(mDate.ente_info.return_info.forever.equals("0"))   && !mDate.ente_info.return_info.forever.isEmpty()){
                // For type "0" the text is price, "元/", days, "天", for example man_price "500" and
                // man_days "30" give "500元/30天".
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天");
            }else {
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天");

            }
        }else if (mDate.ente_info.return_info.return_type.equals("1")){
            returntype.setText("打卡天数");
            if (  !(mDate.ente_info.return_info.forever.equals("0"))   && !mDate.ente_info.return_info.forever.isEmpty()){
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天");
            }else {
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天");

            }
        }else if (mDate.ente_info.return_info.return_type.equals("2")){
            returntype.setText("小时工");
            // Hourly type. With forever set, man_price "20" and man_days "15" give "20元每小时/15天
            // 永久支付". Otherwise the month count is appended, so month "3" gives "20元每小时/15天 3个月".
            if (  !(mDate.ente_info.return_info.forever.equals("0"))   && !mDate.ente_info.return_info.forever.isEmpty()){
                boymoney.setText(mDate.ente_info.return_info.man_price+"元每小时/"+mDate.ente_info.return_info.man_days+"天"+" 永久支付");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元每小时/"+mDate.ente_info.return_info.woman_days+"天"+" 永久支付");
            }else {
                boymoney.setText(mDate.ente_info.return_info.man_price+"元每小时/"+mDate.ente_info.return_info.man_days+"天"+" "+mDate.ente_info.return_info.month+"个月");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元每小时/"+mDate.ente_info.return_info.woman_days+"天"+" "+mDate.ente_info.return_info.month+"个月");
            }
        }else if (mDate.ente_info.return_info.return_type.equals("3")){
            returntype.setText("管理费");
            // Same as the hourly case but without the per-hour wording, for example "500元/30天
            // 永久支付" or "500元/30天 3个月".
            if (  !(mDate.ente_info.return_info.forever.equals("0"))   && !mDate.ente_info.return_info.forever.isEmpty()){
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天"+" 永久支付");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天"+" 永久支付");
            }else {
                boymoney.setText(mDate.ente_info.return_info.man_price+"元/"+mDate.ente_info.return_info.man_days+"天"+" "+mDate.ente_info.return_info.month+"个月");
                girlmoney.setText(mDate.ente_info.return_info.woman_price+"元/"+mDate.ente_info.return_info.woman_days+"天"+" "+mDate.ente_info.return_info.month+"个月");
            }
        }
    }

    /**
     * Fetches the company by mId. Success goes to setDates, and failure dismisses the dialog and
     * shows the server message.
     */
    private void loadDetail() {
        ApiRequest<EnteDetailBean> apiRequest = new ApiRequest<EnteDetailBean>(this) {
            @Override
            public void onSuccess(EnteDetailBean data) throws Exception {
                setDates(data);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                if (mDialog != null)
                    mDialog.dismiss();
                ToastUtil.showToast(CompanyDetailActivity.this, msg);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The request carries the application's ak together with the company id from the Intent.
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("id", mId);
        apiRequest.excute("http://api.jobs.example/ente/ente_detail", params, this);
    }


    /**
     * The presenter is built on first use. Follow or unfollow is chosen from
     * mDate.ente_info.had_favorite (the flag the button shows), which onFollowSuccess keeps current.
     */
    private void followCompany() {
        // Taps before the detail has loaded are ignored, because the company id and follow state
        // come from mDate.
        if (mDate != null) {
            if (this.followEntePresent == null)
                this.followEntePresent = new FollowEntePresent<>(this,this);
            // Only a flag of exactly 1 triggers unfollow, and every other value sends a follow
            // request.
            if (this.mDate.ente_info.had_favorite == 1) {
                this.followEntePresent.unFollow(mDate.ente_info.id, 0);
            } else {
                this.followEntePresent.follow(mDate.ente_info.id, 0);
            }
        }
    }

    @Override
    public void onFollowSuccess(int role, boolean favor) {
        mDate.ente_info.had_favorite = favor ? 1 : 0;
        this.mBtnFollow.setText(favor ? "已关注" : "关注");
    }
}
