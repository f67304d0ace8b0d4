/*
 * Lists JobseekerBean entries as rows of nickname, work status and mobile number. createHolder
 * inflates item_supplier, and GoldHolder binds three TextViews through ButterKnife.
 * onBindViewHolder fills them from the bean at each position. It then passes the work-status and
 * mobile views, along with the holder, to the base adapter's setItemClick.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.fragment.mine.JobseekerBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class UserManagementAdapter extends BaseRecyclerAdapter<JobseekerBean, UserManagementAdapter.GoldHolder>  {
    public UserManagementAdapter(Context context, RecyclerView recycler, List<JobseekerBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, UserManagementAdapter.GoldHolder holder, JobseekerBean item, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", item);

    }

    @Override
    protected UserManagementAdapter.GoldHolder createHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater flater = LayoutInflater.from(mContext);
        View view = flater.inflate(R.layout.item_supplier, viewGroup, false);
        return new UserManagementAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserManagementAdapter.GoldHolder holder, final int position) {
        final JobseekerBean entity = this.getItem(position);
        // The values go to setText exactly as stored, with none of the empty-string fallback used
        // in the other adapters.
        holder.nickname.setText(entity.nick_name);
        holder.workstatus.setText(entity.workstatus);
        holder.mobile.setText(entity.mobile_phone);

        // These calls run on every bind rather than once in createHolder. They cover only the
        // work-status and mobile views, not the nickname.
        setItemClick(holder.workstatus,holder);
        setItemClick(holder.mobile,holder);

    }
    /**
     * This holder and its fields are public, unlike the other adapters' holders. The fields must
     * at least stay non-private, because UserManagementAdapter$GoldHolder_ViewBinding assigns them
     * directly.
     */
    public class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nick_name)
        public TextView nickname;

        @BindView(R.id.workstatus)
        public TextView workstatus;

        @BindView(R.id.mobile)
        public TextView mobile;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
