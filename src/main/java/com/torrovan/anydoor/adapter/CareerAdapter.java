/*
 * Lists Career entries as item_edu_list rows and passes the entry whose edit view is tapped to an
 * ActionCallback given at construction. The adapter itself is the one click listener for every
 * row's edit view. onBindViewHolder stores the row position as that view's tag, and onClick reads
 * it back to look the item up with getItem.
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
import com.torrovan.anydoor.bean.Career;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.callback.ActionCallback;

public class CareerAdapter extends BaseRecyclerAdapter<Career, CareerAdapter.CareerHolder> implements View.OnClickListener {
    /**
     * Receives the tapped row's Career from onClick and is set once, in the constructor.
     */
    private final ActionCallback<Career> mCallBack;


    public CareerAdapter(Context context, RecyclerView view, List<Career> list, ActionCallback<Career> mCallBack) {
        super(context, view, list);
        this.mCallBack = mCallBack;
    }



    @Override
    protected void onItemClick(View view, CareerHolder careerHolder, Career career, int i) {

    }

    @Override
    protected CareerHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edu_list, parent, false);

        return new CareerHolder(view);
    }

    @Override
    public void onBindViewHolder(CareerHolder holder, int position) {
        Career career = getItem(position);

        // Joins the two formatted times with a hyphen, so "a" and "b" give "a-b". Company and
        // position are joined the same way with a slash below.
        holder.title.setText(career.entry_time_format+"-"+career.leave_time_format);
        // Made visible on every bind, whatever its state in the inflated layout.
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText(career.company_name + "/" + career.position);
        holder.des.setText(TextUtils.isEmpty(career.career_work) ? "" : career.career_work);
        // The tag is rewritten on each bind, so a recycled view always reports its current
        // position to onClick.
        holder.edit.setTag(position);
        holder.edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed Integer stored during bind, unboxed here.
        int position = (int) v.getTag();
        mCallBack.handleAction(getItem(position));
    }

    public class CareerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_edu_list_edit)
        TextView edit;
        @BindView(R.id.tv_item_edu_list_title)
        TextView title;
        @BindView(R.id.tv_item_edu_list_content)
        TextView content;
        @BindView(R.id.tv_item_edu_list_des)
        TextView des;
        public CareerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
