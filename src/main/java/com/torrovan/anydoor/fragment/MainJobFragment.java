/*
 * Drives the job home screen: a collapsing app bar with an auto-playing banner, a search box and
 * shortcut tiles, a scrolling notice marquee, and a two-column pull-to-refresh list of live rooms
 * loaded through MainJobPresent. When the fragment first becomes visible, lazyLoad starts three
 * requests: banner data returned through setBannerData, the live list through the base list
 * presenter, and a notice list whose callback fills the marquee. The app bar offset listener keeps
 * isAppBarOpen current, and the refresh handler reads it, so pull-to-refresh starts only with the
 * bar fully expanded and the list at its top. Opening a live room waits for a result so the
 * returned status can be written back into that row.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.activity.MakeMoneyActivity;
import com.torrovan.anydoor.activity.MemberActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.activity.StrategyActivity;
import com.torrovan.anydoor.adapter.LiveListAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.BannerBean;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.bean.TemplateBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.MyTaxActivity;
import com.torrovan.anydoor.frame.activity.WagesListActivity;
import com.torrovan.anydoor.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.frame.dialog.RealNameDialog;
import com.torrovan.anydoor.mvp.present.MainJobPresent;
import com.torrovan.anydoor.mvp.view.MainJobView;
import com.torrovan.anydoor.util.BannerImageLoader;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.banner.listener.OnBannerListener;
import net.meltefen.banner.view.Banner;
import net.meltefen.base.AutoLoadRecyclerLazyFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.WebActivity;
import net.meltefen.http.ListHelper;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;
import net.meltefen.ptr.header.RefreshHeaderView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.upmarqueeview.UPMarqueeView;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.ScaleUtil;
import net.meltefen.widget.MidDrawTextView;
import net.meltefen.widget.SegmentedGroup;

/**
 * 功能描述：求职页面
 */
public class MainJobFragment extends AutoLoadRecyclerLazyFragment<LiveBean, MainJobView> implements View.OnClickListener, MainJobView, OnBannerListener, OnHolderItemClickListener<LiveBean, LiveListAdapter.LiveHolder>, SegmentedGroup.OnItemCheckedListener, SegmentedGroup.OnItemCheckedTwoListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.banner)
    Banner<BannerBean> banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Despite its name, this holds the helper for the notice request made in initdata, whose
     * result feeds the marquee rather than the banner.
     */
    private ListHelper<TemplateBean> getBannerHelper;
    /**
     * Request code passed to LivePlayActivity and matched again in onActivityResult; both places
     * must use this same value.
     */
    private final int Request_Live = 100;
    private SegmentedGroup segmentJob;

    private SegmentedGroup segmentJobtwo;

    private ImageButton toTopIb;
    @BindView(R.id.tv_search)
    MidDrawTextView tvSearch;
    @BindView(R.id.button)
    LinearLayout button;

    @BindView(R.id.enterprise)
    RelativeLayout enterprise;
    @BindView(R.id.living)
    RelativeLayout living;
    @BindView(R.id.fee)
    RelativeLayout fee;
    @BindView(R.id.record)
    RelativeLayout record;
    @BindView(R.id.wallet)
    RelativeLayout wallet;
    @BindView(R.id.hours)
    RelativeLayout hours;
    @BindView(R.id.information)
    RelativeLayout information;
    @BindView(R.id.preview)
    RelativeLayout preview;
    RelativeLayout dian;
    /**
     * Notice entries shown in the marquee; replaced as a whole by the notice request's onSuccess
     * before setView reads it.
     */
    List<TemplateBean> data = new ArrayList<>();
    List<View> views=new ArrayList<>();
    /**
     * True only while the app bar offset is 0 (fully expanded); the pull-to-refresh check reads
     * it.
     */
    boolean isAppBarOpen = true;

    UPMarqueeView upview1;



    @Override
    protected BaseListPresent<LiveBean, MainJobView> createListPresent(Context context) {
        return new MainJobPresent(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<LiveBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        LiveListAdapter adapter = new LiveListAdapter(mContext, autoLoadRecyclerView, null) {
            @Override
            protected void onItemClick(View v, LiveHolder holder, LiveBean bean, int position) {
                // onHolderItemClick starts the player here (for a result), so the row does not start it too.
            }
        };
        // Row clicks reach this fragment's onHolderItemClick through this listener.
        adapter.setHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Builds the pull-to-refresh header by hand: four rotating colours, full width by wrap
        // height, and 14 dp top and 10 dp bottom padding converted to pixels.
        RefreshHeaderView headerView = new RefreshHeaderView(getContext());
        headerView.setColorSchemeColors(new int[]{
                ContextCompat.getColor(getContext(), android.R.color.holo_red_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_light)});
        headerView.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int paddingTop = DeviceUtil.dp2px(getContext(), 14);
        int paddingBottom = DeviceUtil.dp2px(getContext(), 10);

        headerView.setPadding(0, paddingTop, 0, paddingBottom);
        headerView.setPtrFrameLayout(ptrFrame);
        ptrFrame.setHeaderView(headerView);
        ptrFrame.addPtrUIHandler(headerView);
        //设置固定视图
        ptrFrame.setPinContent(true);
        //是否保留当前位置
        ptrFrame.setKeepHeaderWhenRefresh(true);
        //下拉刷新
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the app bar is fully expanded and the list cannot
                // scroll further up (direction -1), so a downward pull inside a scrolled list or a
                // collapsed bar scrolls instead of refreshing.
                return isAppBarOpen && !ViewCompat.canScrollVertically(autoLoadRecyclerView, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        MainJobFragment mainAskJobFragment = this;
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed); for
            // example, an offset of -300 with a range of 300 gives a percentage of 1 and shows the
            // to-top button. With a range of 0, 0f/0 is NaN, which never equals 1, so the button
            // stays hidden.
            int totalScrollRange = layout.getTotalScrollRange();
            float percentage = (float) Math.abs(verticalOffset) / totalScrollRange;
            if (percentage == 1) {
                mainAskJobFragment.toTopIb.setVisibility(View.VISIBLE);
            } else {
                mainAskJobFragment.toTopIb.setVisibility(View.GONE);
            }
            if(mainAskJobFragment.tvSearch != null) {
                // The search box is restyled only at the two ends of the offset range, and each
                // branch first compares the current hint colour so the styling is not reapplied on
                // every offset callback; offsets in between keep whichever style was last set.
                if (verticalOffset >= 0 && mainAskJobFragment.tvSearch.getCurrentHintTextColor() != ContextCompat.getColor(mainAskJobFragment.mContext, R.color.c_font4)) {
                    mainAskJobFragment.tvSearch.setBackgroundResource(R.drawable.bg_search_normal);
                    mainAskJobFragment.tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search, 0, 0, 0);
                    mainAskJobFragment.tvSearch.setHintTextColor(ContextCompat.getColor(mainAskJobFragment.mContext, R.color.c_font4));
                    mainAskJobFragment.tvSearch.setAlpha(0.4f);
                    mainAskJobFragment.button.setVisibility(View.VISIBLE);
                } else if (verticalOffset == -layout.getTotalScrollRange() && mainAskJobFragment.tvSearch.getCurrentHintTextColor() != Color.parseColor("#59ffffff")) {
                    mainAskJobFragment.tvSearch.setBackgroundResource(R.drawable.bg_search_light);
                    mainAskJobFragment.tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_white, 0, 0, 0);
                    mainAskJobFragment.tvSearch.setHintTextColor(Color.parseColor("#59ffffff"));
                    mainAskJobFragment.tvSearch.setAlpha(1);
                    button.setVisibility(View.GONE);
                }
            }
            //是否展开App bar
            mainAskJobFragment.isAppBarOpen = (verticalOffset >= 0);
        });
        // Matches the faded look the expanded-bar branch applies, so the box looks right before
        // the first offset callback arrives.
        tvSearch.setAlpha(0.4f);
        int windowWidth = DeviceUtil.getScreenWidth(mContext);
        // Banner height comes from the screen width and the 2.5 ratio; the same width and height
        // are handed to the image loader so loaded images fit the banner.
        int bannerHeight = ScaleUtil.getHeightByRatio(windowWidth, 2.5f);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1)
                .setImageLoader(new BannerImageLoader(mContext, windowWidth, bannerHeight)) //设置图片加载器
                .setIndicatorGravity(3)
                .setDelayTime(5000)
                .setOnBannerListener((OnBannerListener) this);//设置点击监听事件


        // Live rooms are shown two per row in a vertical grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        autoLoadRecyclerView.setLayoutManager(manager);

        //设置按钮在banner中间
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        // Pushes the shortcut button row down by two fifths of the screen width, e.g. 1080 * 2 / 5
        // = 432 px on a 1080 px wide screen; the integer maths truncates any remainder.
        params.setMargins(0, ScreenUtils.getScreenWidth(getContext()) * 2 / 5, 0, 0);
        button.setLayoutParams(params);
        //回到顶部按钮
        toTopIb = view.findViewById(R.id.to_top_iv);
        upview1 = view.findViewById(R.id.upview1);
        // The to-top button is the only view shown here to use this fragment as its click
        // listener, which is why onClick does not check the view id.
        toTopIb.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_job_ptr;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Auto-play is paused while the fragment is hidden and restarted in onVisible.
        if (banner != null) banner.stopAutoPlay();
    }

    @Override
    protected void onVisible() {
        super.onVisible();


        //设置状态栏的颜色
        setStatusBarForCollapsingToolbar(appBar, collapsingToolbar, toolbar, R.color.c_bg1);

        // If the empty or retry view is showing, becoming visible triggers a new load attempt.
        if(isShowEmptyOrRetry()) {
            onRetry();
        }
        if (banner != null) banner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        ((MainJobPresent) mPresent).getBannerData();
        mPresent.loadData();
        initdata();
    }

    @Override
    public void setBannerData(List<BannerBean> bannerBeans) {
        // Called back by the presenter once banner data arrives.
        banner.update(bannerBeans);
    }


    //点击搜索框
    @OnClick(R.id.tv_search)
    public void toSearch(){
        DetailActivity.startMe(mContext,Demo.Search,"");
    }

    @Override
    public void OnBannerClick(int position) {
        // Looks the clicked entry up in the banner's own list, so the position must index the data
        // last passed to update.
        BannerBean bannerBean = banner.getUrlList().get(position);
        if (bannerBean.title.equals("会员申请")) {
            MemberActivity.startMe(getAttachedActivity());
        }
        // The two title checks and the content_type chain are separate ifs, so a banner whose
        // title matches and whose content_type is "link" with a non-empty href opens both pages.
        // "live" and "ente" entries do nothing.
        if (bannerBean.title.equals("赚钱攻略")) {
            StrategyActivity.startMe(getAttachedActivity());
        }

        if (TextUtils.equals(bannerBean.content_type, "link") && !bannerBean.href.equals("")) {
            WebActivity.start(mContext, bannerBean.title, bannerBean.href);
        } else if (TextUtils.equals(bannerBean.content_type, "live")) {
            // 暂不处理
        } else if (TextUtils.equals(bannerBean.content_type, "ente")) {
            // 暂不处理
        }
    }

    @Override
    public void onItemChecked(int pos) {
        // Each tab opens its page and then calls check(-1) on the group; positions outside 0 to 3
        // are ignored.
        switch (pos) {
            case 0:
                //直播中
                DetailActivity.startMe(mContext, Demo.LiveList2,"");
                segmentJob.check(-1);
                break;
            case 1:
                //预告中
                DetailActivity.startMe(mContext, Demo.LiveList, "0");
                segmentJob.check(-1);
                break;
            case 2:
                //打卡
                SignInActivity.startMe(mContext);
                segmentJob.check(-1);
                break;
            case 3:
                //企业
                DetailActivity.startMe(mContext, Demo.FavoriteEnte,"");
                segmentJob.check(-1);
                break;
        }
    }

    @Override
    public void onItemCheckedtwo(int pos) {
        // Each position shows a toast and then calls check(-1) on segmentJob; positions outside 0
        // to 3 are ignored.
        switch (pos) {
            case 0:
                ToastUtil.show(mContext,"ffff");
                segmentJob.check(-1);
                break;
            case 1:
                ToastUtil.show(mContext,"gggg");
                segmentJob.check(-1);
                break;
            case 2:
                ToastUtil.show(mContext,"sssss");
                segmentJob.check(-1);
                break;
            case 3:
                ToastUtil.show(mContext,"dddd");
                segmentJob.check(-1);
                break;
        }
    }

    /**
     * 点击回到顶部按钮：展开 appbar 并滚动列表到顶部
     */
    @Override
    public void onClick(View v) {
        // Expands the bar as well as scrolling to row 0, since the to-top button is only shown
        // while the bar is fully collapsed.
        appBar.setExpanded(true);
        autoLoadRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onHolderItemClick(View view, LiveListAdapter.LiveHolder holder, LiveBean t, int pos) {
        // The row position goes to the player so that it can be handed back as "fromPosition" in
        // the result.
        LivePlayActivity.startMeForResult(this, t.id, pos, Request_Live);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从直播中返回重设该直播间的status值
        if (requestCode == Request_Live && resultCode == Activity.RESULT_OK && data != null) {
            // Missing extras fall back to position 0 and status 1. Example: a result with
            // fromPosition 3 and liveStatus 2 sets item 3's status to 2 and redraws only row 3.
            int position = data.getIntExtra("fromPosition", 0);
            LiveBean liveBean = adapter.getItem(position);
            liveBean.status = data.getIntExtra("liveStatus", 1);
            adapter.notifyItemChanged(position);
        }
    }

    final void setView() {

        // Packs two notices into each marquee view by stepping i by 2. With 5 entries, i takes 0,
        // 2 and 4, giving three views; the last view fills only tv1, since the size > i + 1 check
        // fails for i = 4.
        for(int i = 0; i <  data.size(); i=i+2) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getAttachedActivity()).inflate(R.layout.item_view, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);

            // Each entry decides between the anonymous and the named text by its own name, and the
            // anonymous text does not use the name.
            if(data.get(i).real_name.equals("")){
                tv1.setText("匿名用户获取推荐奖励" + data.get(i).income_fee.toString() + "元");
            }else{
                tv1.setText("用户" + data.get(i).real_name.toString() + "获取推荐奖励" + data.get(i).income_fee.toString() + "元");
            }
            // Guards the second slot so an odd-sized list does not read past its end.
            if(data.size()>i+1) {
                if(data.get(i + 1).real_name.equals("")){
                    tv2.setText("匿名用户获取推荐奖励" + data.get(i + 1).income_fee.toString() + "元");
                }else{
                    tv2.setText("用户" + data.get(i + 1).real_name.toString() + "获取推荐奖励" + data.get(i + 1).income_fee.toString() + "元");
                }
            }
            // Views are appended to the views field, which this method never clears.
            views.add(view);
        }

        upview1.setViews(views);

        // Every marquee item opens the same earning page; the clicked position and view are not
        // used.
        upview1.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                MakeMoneyActivity.startMe(getAttachedActivity());
            }
        });
    }

    /**
     * Builds the notice request each time lazyLoad runs; a successful reply replaces data and
     * rebuilds the marquee, while a failure is ignored and the marquee keeps its current content.
     */
    private void initdata(){
        //初始化表头数据
        getBannerHelper = new ListHelper<TemplateBean>(mContext) {
            @Override
            public void onSuccess(List<TemplateBean> templateBeans) {
                data = templateBeans;
                setView();
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {

            }
        };

        Map<String, String> map = new HashMap<>();
        // The request carries only the app's "ak" value as its parameter.
        map.put("ak", MyApplication.getInstance().getAk());
        getBannerHelper.excute("https://api.jobportal.example/index/notice", map, this);

    }
    @OnClick({R.id.enterprise, R.id.wallet, R.id.fee, R.id.record, R.id.information, R.id.hours, R.id.living, R.id.preview})
    public void onViewClicked(View view) {
        // Three entries (enterprise scan, fee, wallet) require is_auth to equal "2" and otherwise
        // show the real-name dialog; writing "2".equals(...) keeps a null is_auth on the dialog
        // path instead of throwing.
        User user = MyApplication.getInstance().getCurrentUser();
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.enterprise:
                if ("2".equals(user.is_auth)) {
                    // The enterprise entry opens the QR scanner activity.
                    intent.setClass(mContext, CaptureActivity.class );
                    startActivity(intent);
                }else{
                    new RealNameDialog(getAttachedActivity()).show();
                }
                break;
            case R.id.living:
                DetailActivity.startMe(mContext,Demo.LiveList2,"");
                break;
            case R.id.preview:
                DetailActivity.startMe(mContext,Demo.LiveList,"0");
                break;
            case R.id.fee:
                if ("2".equals(user.is_auth)) {
                    // MyTaxActivity is given the extra "page type" with value 2.
                    intent.putExtra("page type", 2);
                    intent.setClass(mContext, MyTaxActivity.class);
                    startActivity(intent);
                }else{
                    new RealNameDialog(getAttachedActivity()).show();
                }
                break;
            case R.id.record:
                // The record and information entries open the same activity, telling them apart
                // only by the "2" or "0" argument.
                MineAllActivity.startMe(getHoldingActivity(),"2");
                break;
            case R.id.wallet:
                System.out.println("--------------------"+user.is_auth);
                if ("2".equals(user.is_auth)) {
                    intent.setClass(mContext, WagesListActivity.class);
                    startActivity(intent);
                }else{
                    new RealNameDialog(getAttachedActivity()).show();
                }
                break;
            case R.id.hours:
                SignInActivity.startMe(mContext);
                break;
            case R.id.information:
                MineAllActivity.startMe(getHoldingActivity(),"0");
                break;
            default:
                break;
        }
    }
}
