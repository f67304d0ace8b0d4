/*
 * Shows paged agency-fee records and opens a detail screen for the tapped one. setData replaces
 * the list on page 1 and appends on any other page. Each bind writes the row's position into its
 * layout's tag. The adapter itself listens for clicks on every row layout: it reads the tag back
 * to pick the record, puts it in a Bundle as a Serializable under "bean", and passes it to
 * DetailActivity.startMe with Demo.FeeDetail.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.frame.entity.MyAgencyFeeData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;
import java.util.List;

public class MyAgencyFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Empty at first; after a page-1 setData it is the page's own list, and later pages are
     * appended into it.
     */
    private List<MyAgencyFeeData> list = new ArrayList<>();

    public MyAgencyFeeAdapter(Context context) {
        this.context = context;
    }

    public void setData(PageData<MyAgencyFeeData> data) {
        if (data.getPage() == 1) {
            this.list = data.getList();
        } else {
            this.list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_agency_fee, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyAgencyFeeData data = list.get(position);
        viewHolder.dateTv.setText(data.getCreate_time());
        viewHolder.corporateNameTv.setText(data.getName());
        viewHolder.moneyTv.setText(data.getMoney());
        viewHolder.realNameTv.setText(data.getReal_name());
        // The tag is rewritten on every bind because holders are recycled across positions;
        // onClick relies on it being an Integer position.
        viewHolder.layout.setTag(position);
        // An empty status shows blank, and "1" and "-1" get their own labels. Every other value,
        // including unknown codes, falls to the default label.
        switch (data.getStatus()){
            case "":
                viewHolder.stateTv.setText("");
                break;
            case "1":
                viewHolder.stateTv.setText("已结算");
                break;
            case "-1":
                viewHolder.stateTv.setText("已失效");
                break;
            default:
                viewHolder.stateTv.setText("待核算");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        //点击进入明细
        MyAgencyFeeData data = list.get((int) view.getTag());
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",data);
        DetailActivity.startMe(context,Demo.FeeDetail,bundle);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTv;
        private TextView corporateNameTv;
        private TextView moneyTv;
        private TextView stateTv;
        private TextView realNameTv;
        private LinearLayout layout;

        private ItemViewHolder(View itemView) {
            super(itemView);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            corporateNameTv = (TextView) itemView.findViewById(R.id.corporate_name_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            realNameTv = (TextView) itemView.findViewById(R.id.real_name_tv);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            // Registered once per holder; the one adapter instance serves every row, and rows are
            // told apart only by their tag.
            layout.setOnClickListener(MyAgencyFeeAdapter.this);
        }
    }
}
