/*
 * Shows a user's education entries, each row from item_edu_list with the school, a line of year,
 * degree and subject, and an edit view. A tap on the row itself does nothing. The adapter is the
 * single click listener for every row's edit view. It recovers the row from the position stored as
 * that view's tag and passes the matching Education to the callback.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.Education;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.callback.ActionCallback;

public class EduListAdapter extends BaseRecyclerAdapter<Education, EduListAdapter.EduHolder> implements View.OnClickListener {


    private final ActionCallback<Education> mCallBack;

    public EduListAdapter(Context mContext, RecyclerView recyclerView, List<Education> data, ActionCallback<Education> mCallBack) {
        super(mContext, recyclerView, data);
        this.mCallBack = mCallBack;
    }

    /**
     * A row tap is deliberately ignored; only the edit view reacts.
     */
    @Override
    protected void onItemClick(View view, EduHolder holder, Education education, int position) {

    }

    @Override
    protected EduHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edu_list, parent, false);
        return new EduHolder(view);
    }

    @Override
    public void onBindViewHolder(EduHolder holder, int position) {
        Education bean = getItem(position);
        holder.title.setText(TextUtils.isEmpty(bean.graduate_school) ? "" : bean.graduate_school);
        // Plain string concatenation prints null fields as "null". For example, year "2015",
        // education "B" and subject "S" give "2015毕业    B.S".
        holder.des.setText(bean.graduate_year_format + "毕业" + "    " + bean.education + "." + bean.subject);
        // The position tag is rewritten on every bind, so a reused edit view reports the row it
        // currently shows.
        holder.edit.setTag(position);
        holder.edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is an Integer and is unboxed here; any view registered
        // without such a tag would fail at this cast.
        int position = (int) v.getTag();
        mCallBack.handleAction(getItem(position));
    }

    public class EduHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_edu_list_edit)
        TextView edit;
        @BindView(R.id.tv_item_edu_list_title)
        TextView title;
        @BindView(R.id.tv_item_edu_list_des)
        TextView des;

        public EduHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
