package com.torrovan.anydoor.fragment.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.LiveListCompanyAdapter;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.mvp.present.LiveListCompanyPresent;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

/**
 * Lists a company's live sessions in a two-column grid with pull-to-refresh. newMe stores the
 * company id, handleArguments reads it back, and createListPresent passes it to the presenter, so
 * the id must be read before the presenter is created. initView lets the base class set up the
 * list, starts the first load, then swaps in the grid layout.
 */
public class CompanyLiveListFragment extends PtrRecyclerFragment<LiveBean, BaseListView<LiveBean>> {

    private LiveListCompanyPresent mPresent;
    private String mId;


    public static CompanyLiveListFragment newMe(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        CompanyLiveListFragment fragment = new CompanyLiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Null if newMe was not used to create the fragment.
        mId = bundle.getString("id");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Requests the first page; the layout manager below only changes how rows are laid out.
        mPresent.loadData();
        // Two columns; this replaces any layout manager the base initView installed.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_line5, R.dimen.line_05dp);
    }

    @Override
    protected ListPresent<LiveBean, BaseListView<LiveBean>> createListPresent(Context context) {
        mPresent = new LiveListCompanyPresent(context, this);
        // The presenter queries by this id, so mId must already be set by handleArguments.
        mPresent.setId(mId);
        return mPresent;
    }

    @Override
    protected BaseRecyclerAdapter<LiveBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Starts empty; the list presenter fills it.
        return new LiveListCompanyAdapter(mContext, getRecyclerView(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview_notitle;
    }
}
