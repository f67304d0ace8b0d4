/*
 * Shows the user's education entries in a pull-to-refresh list, with a footer row for adding an
 * entry and item actions for editing one. The presenter from createListPresent loads the entries,
 * and the list reports paging through hasMoreData. Adding and editing both open
 * AddGraduateFragment for a result. When that screen returns RESULT_OK, the list reloads and the
 * OK result is passed up to whoever opened this fragment.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.EduListAdapter;
import com.torrovan.anydoor.bean.Education;
import com.torrovan.anydoor.mvp.present.EducationListPresenter;
import com.torrovan.anydoor.mvp.view.EducationListView;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;

public class EducationListFragment extends PtrRecyclerFragment<Education, EducationListView> implements EducationListView, ActionCallback<Education> {
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The base setup runs first, before the title bar and the list are touched below.
        super.initView(rootView, savedInstanceState);
        mTitleBar.setTitle("教育经历");

        // The footer is inflated against the RecyclerView with attachToRoot false, so it gets the
        // list's layout params but is attached only by addFooterView.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_education_list, getRecyclerView(), false);
        footerView.findViewById(R.id.fl_footer_education_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 with no entry opens the screen for adding; handleAction uses mode 1 with
                // the chosen entry for editing.
                AddGraduateFragment addGraduateFragment = AddGraduateFragment.newMe(0, null);
                addFragmentForResult(addGraduateFragment, 0);
            }
        });
        ptrAutoLoadRecyclerView.addFooterView(footerView);
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_05dp);
        // The first load starts only after the footer and divider are in place.
        mPresent.loadData();
    }

    @Override
    protected ListPresent<Education, EducationListView> createListPresent(Context context) {
        // The presenter gets this fragment as its view, so its paging result comes back through
        // hasMoreData.
        return new EducationListPresenter(context,this);
    }

    @Override
    protected BaseRecyclerAdapter<Education, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Passing this as the ActionCallback routes item actions to handleAction.
        return new EduListAdapter(context, getRecyclerView(), null,this);
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 0 and 1 are not told apart here. Any non-OK result, such as backing out,
        // leaves the list as it is.
        if(resultCode==Activity.RESULT_OK){
            // The OK result is forwarded so the screen that opened this list also learns that an
            // entry changed.
            setFragmentResult(Activity.RESULT_OK);
            mPresent.loadData();
        }
    }

    @Override
    public void hasMoreData(boolean hasMore) {
        ptrAutoLoadRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void handleAction(Education education) {
        // Mode 1 with the tapped entry opens the edit form, using request code 1.
        AddGraduateFragment addGraduateFragment = AddGraduateFragment.newMe(1, education);
        addFragmentForResult(addGraduateFragment, 1);
    }
}
