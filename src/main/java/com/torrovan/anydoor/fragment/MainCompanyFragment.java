/*
 * Shows a pull-to-refresh list of EnteQueryBean items that loads on demand, with three dropdown
 * filters above it. Each filter header opens its own TypeChoosePop. A choice sets industry, scale
 * or salary on the MainCompanyPresenter, or sets it to null for the 所有 entry, and then reloads the
 * list. The presenter comes from createListPresent and is kept in mCompanyPresenter, so lazyLoad
 * and the popup callbacks depend on that factory having run first. initView sizes the status-bar
 * spacer and sets the default header labels.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.CompanyListAdapter;
import com.torrovan.anydoor.bean.EnteQueryBean;
import com.torrovan.anydoor.mvp.present.MainCompanyPresenter;
import com.torrovan.anydoor.mvp.view.MainCompanyView;
import com.torrovan.anydoor.widget.TypeChoosePop;
import com.torrovan.anydoor.widget.TypeChooseView;

import net.meltefen.base.PtrRecyclerLazyFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.ViewUtil;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.callback.ActionCallback;

public class MainCompanyFragment extends PtrRecyclerLazyFragment<EnteQueryBean, MainCompanyView> implements MainCompanyView {

    @BindView(R.id.ll_main_company)
    View ll;
    @BindView(R.id.tv_main_company_one)
    TypeChooseView mTvOne;
    @BindView(R.id.tv_main_company_two)
    TypeChooseView mTvTwo;
    @BindView(R.id.tv_main_company_three)
    TypeChooseView mTvThree;

    /**
     * Each popup is built on the first click of its header and reused after that, so it keeps the
     * callback it was created with.
     */
    private TypeChoosePop mPop1, mPop2, mPop3;
    /**
     * Set in createListPresent and null until the base class calls that factory.
     */
    MainCompanyPresenter mCompanyPresenter;

    @OnClick({R.id.tv_main_company_one, R.id.tv_main_company_three, R.id.tv_main_company_two})
    void onCli(View view) {
        switch (view.getId()) {
            case R.id.tv_main_company_one:
                // The header goes to its dropped state first, and the callback calls up() only
                // when the popup passes null.
                mTvOne.drop();
                if (mPop1 == null) {
                    mPop1 = new TypeChoosePop(mContext, 0, new ActionCallback<String>() {
                        @Override
                        public void handleAction(String temp) {
                            // A null value puts the header back with up() and returns without
                            // touching the filter or reloading.
                            if (temp == null) {
                                mTvOne.up();
                                return;
                            }
                            // Any value other than 所有 becomes both the header label and the
                            // filter. 所有 puts back the default label and sets the filter to null.
                            // Either way, loadData runs the query again.
                            if (!"所有".equals(temp)) {
                                mTvOne.setText(temp);
                                mCompanyPresenter.setIndustry(temp);
                            } else {
                                mTvOne.setText("行业");
                                mCompanyPresenter.setIndustry(null);
                            }
                            mCompanyPresenter.loadData();
                        }
                    });
                }
                showPop(mPop1);
                break;
            case R.id.tv_main_company_two:
                mTvTwo.drop();
                if (mPop2 == null) {
                    mPop2 = new TypeChoosePop(mContext, 1, new ActionCallback<String>() {
                        @Override
                        public void handleAction(String temp) {
                            if (temp == null) {
                                mTvTwo.up();
                                return;
                            }
                            if (!"所有".equals(temp)) {
                                mTvTwo.setText(temp);
                                mCompanyPresenter.setScale(temp);
                            } else {
                                mTvTwo.setText("规模");
                                mCompanyPresenter.setScale(null);
                            }
                            mCompanyPresenter.loadData();
                        }
                    });
                }
                showPop(mPop2);
                break;
            case R.id.tv_main_company_three:
                mTvThree.drop();
                if (mPop3 == null) {
                    mPop3 = new TypeChoosePop(mContext, 2, new ActionCallback<String>() {
                        @Override
                        public void handleAction(String temp) {
                            if (temp == null) {
                                mTvThree.up();
                                return;
                            }
                            if (!"所有".equals(temp)) {
                                mTvThree.setText(temp);
                                mCompanyPresenter.setSalary(temp);
                            } else {
                                mTvThree.setText("薪资");
                                mCompanyPresenter.setSalary(null);
                            }
                            mCompanyPresenter.loadData();
                        }
                    });
                }
                showPop(mPop3);
                break;
        }
    }

    @Override
    protected ListPresent<EnteQueryBean, MainCompanyView> createListPresent(Context context) {
        // Assigning inside the return keeps a typed reference for the filter setters while the
        // base class gets the same object.
        return mCompanyPresenter = new MainCompanyPresenter(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<EnteQueryBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new CompanyListAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected ViewManager createViewManager() {
        ViewManagerCallback ptrListener = new ViewManagerCallback(this);
        return ViewManager.create(ptrAutoLoadRecyclerView, ptrListener, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        View status = view.findViewById(R.id.view_status);
        // Sizes the spacer view from the device's status-bar height.
        ViewUtil.setSize(-1, DeviceUtil.getStatusBarHeight(getContext()), status);
        mTitleBar.setTitle("好公司");
        mTitleBar.setLeftContainerVisible(false);
        ptrAutoLoadRecyclerView.getRecyclerView().setDivider(R.color.c_bg3, R.dimen.line_05dp);
        // Default labels. The popup callbacks write these same strings back when 所有 is picked, so
        // both places must stay in step.
        mTvOne.setText("行业");
        mTvTwo.setText("规模");
        mTvThree.setText("薪资");
    }

    @Override
    protected void lazyLoad() {
        // Runs the first load when the base class asks for it, which relies on createListPresent
        // having already set mCompanyPresenter.
        mCompanyPresenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_company;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    private void showPop(TypeChoosePop pop) {
        // Below API 24 the popup is anchored under ll with showAsDropDown. From API 24 on, the
        // code reads ll's screen position and shows the popup at an absolute y just under it. For
        // example, ll at screen y 200 with height 88 puts the popup's top at y 288.
        if (Build.VERSION.SDK_INT < 24) {
            pop.showAsDropDown(ll);
        } else {
            int[] location = new int[2];
            ll.getLocationOnScreen(location);
            pop.showAtLocation(ll, Gravity.NO_GRAVITY, 0, location[1] + ll.getHeight());
        }
    }
}
