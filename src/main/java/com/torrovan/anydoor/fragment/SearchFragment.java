/*
 * Runs a search screen that first shows a list of cities fetched from the server and then shows
 * search results in a recycler list with dividers. Choosing a city, or submitting a keyword that
 * is not empty, asks the SearchPresent for results and hides the city list. Clearing the search
 * text clears the results, shows the city list again and fetches it again. Tapping an enterprise
 * row opens its company page, and its follow button follows or unfollows through a presenter
 * created on first use. When that succeeds, the row's favorite flag is updated. Tapping a
 * recruitment row opens its detail page.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.SearchResultAdapter;
import com.torrovan.anydoor.adapter.holder.EnterPriseHolder;
import com.torrovan.anydoor.adapter.holder.RecruitHolder;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SearchResultBean;
import com.torrovan.anydoor.mvp.present.FollowEntePresent;
import com.torrovan.anydoor.mvp.present.SearchPresent;
import com.torrovan.anydoor.mvp.view.FollowEnteView;
import com.torrovan.anydoor.mvp.view.SearchView;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meltefen.base.AutoLoadRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.divider.Divider;
import net.meltefen.divider.DividerDrawer;
import net.meltefen.divider.DividerItemDecoration;
import net.meltefen.divider.layout.RecyclerViewLayout;
import net.meltefen.http.ApiRequest;
import net.meltefen.keyboardpanel.KeyboardUtil;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.widget.SearchEditText;
import net.meltefen.widget.SearchTitleBar;

public class SearchFragment extends AutoLoadRecyclerFragment<SearchResultBean, SearchView> implements FollowEnteView,SearchView, OnHolderItemClickListener<SearchResultBean, RecyclerView.ViewHolder> {
    /**
     * Stays null until the first tap on a follow button, then the same instance is reused for
     * later taps.
     */
    private FollowEntePresent followPresent;
    @BindView(R.id.city)
    ListView city;
    /**
     * Holds the rows of the latest city response; the city click handler reads it by position, so
     * its order must match the ListView adapter built from it.
     */
    public List<SearchResultBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_search;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_line6_left15);
        DividerDrawer dividerDecoration = new DividerDrawer(new RecyclerViewLayout(autoLoadRecyclerView), Divider.builder(divider).build());
        autoLoadRecyclerView.addItemDecoration(new DividerItemDecoration(dividerDecoration));
        // Fetches the city list as soon as the view is built, so it is shown before any search.
        city();
        //搜索
        ((SearchTitleBar) mTitleBar).setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String key) {
                // An empty keyword is ignored and the city list stays up; a keyword search passes
                // an empty city, the reverse of the city click below.
                if (!TextUtils.isEmpty(key)){
                    ((SearchPresent) mPresent).citydata("",key);
                    city.setVisibility(View.GONE);
                }
            }
        });
        ((SearchTitleBar) mTitleBar).searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the box becomes empty and the adapter exists; each clearing sends
                // a new city request.
                if (TextUtils.isEmpty(s) && adapter != null){
                    adapter.bindDatas(null);
                    city.setVisibility(View.VISIBLE);
                    city();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SearchTitleBar) mTitleBar).searchEditText.requestFocus();
        // Focus and keyboard are requested on every resume, not only the first.
        KeyboardUtil.showKeyboard(((SearchTitleBar) mTitleBar).searchEditText);
    }

    @Override
    protected ListPresent<SearchResultBean, SearchView> createListPresent(Context context) {
        return new SearchPresent(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<SearchResultBean, ?extends RecyclerView.ViewHolder> createAdapter(Context context) {
        SearchResultAdapter adapter = new SearchResultAdapter(context, autoLoadRecyclerView, null);
        adapter.setHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected ViewManager createViewManager() {
        ViewManagerCallback handler = new ViewManagerCallback(this);
        return ViewManager.create(autoLoadRecyclerView, handler, false);
    }

    @Override
    public void onFollowSuccess(int ejobPosition, boolean isFollow) {
        // The position is the one passed to follow or unFollow from the click, so this row is the
        // one that was tapped; 1 marks it followed, 0 unfollowed, and only that row is redrawn.
        getListDatas().get(ejobPosition).result_ente.had_favorite = isFollow ? 1 : 0;
        adapter.notifyItemChanged(ejobPosition);
    }

    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, SearchResultBean bean, int position) {
        if  (holder instanceof EnterPriseHolder) {
            // The whole row and the follow button are told apart by view identity; taps on other
            // child views of an enterprise row do nothing.
            if  (view == holder.itemView) {
                CompanyDetailActivity.startMe(mContext,bean.result_ente.id,"","","","","");
            } else if (view == ((EnterPriseHolder) holder).btnFollow) {
                if  (followPresent == null) {
                    followPresent = new FollowEntePresent<>(mContext, this);
                }
                // A flag of 0 means not followed, so the tap follows; any other value unfollows.
                if (bean.result_ente.had_favorite == 0) {
                    followPresent.follow(bean.result_ente.id, position);
                } else {
                    followPresent.unFollow(bean.result_ente.id, position);
                }
            }
        }else if (holder instanceof RecruitHolder) {
            //招聘
            Bundle bundle = new Bundle();
            // The detail screen gets the recruitment id under the key "recr_id".
            bundle.putString("recr_id", bean.result_recr.id);
            DetailActivity.startMe(mContext, Demo.RecruitDetail, bundle);
        }
    }
    //获取城市列表
    public void city() {
        ApiRequest<SearchResultBean> request = new ApiRequest<SearchResultBean>(mContext) {
            @Override
            public void onSuccess(SearchResultBean bean) throws Exception {
                // City names are copied in list order, so ListView position 3 maps to list.get(3)
                // in the click handler below.
                list = bean.list;
                List<String> city = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    city.add(list.get(i).city);
                }
                String[] cityyy = (String[]) city.toArray(new String[city.size()]);
                ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.item_city, cityyy);
                SearchFragment.this.city.setAdapter(adapter);

                SearchFragment.this.city.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ((SearchPresent) mPresent).citydata(list.get(position).city,"");
                        SearchFragment.this.city.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void errCallBack(int errorCode, String errMsg) throws Exception {
            }
        };
        HashMap<String, String> params = new HashMap();
        params.put("ak", MyApplication.getInstance().getAk());
        // A single request asks for a page size of 100; no further pages are requested.
        params.put("page_size", "100");
        request.excute("http://server.example/index/city", params, this);
    }
}
