/*
 * Shows pages of wage records in a RecyclerView and opens a detail screen when a row is tapped.
 * setData replaces the list on page 1 and appends later pages. Each row's layout stores its bound
 * position as a tag. The adapter is also the shared click listener, so onClick reads that tag back
 * to find the record. Type 1 records open WagesDetailActivity with their id; every other type is
 * copied into a MyTaxData bundle and opens DetailActivity.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.frame.activity.WagesDetailActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.entity.WagesListData;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;
import java.util.List;

public class WagesListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<WagesListData> list = new ArrayList<>();

    public WagesListAdapter(Context context){
        this.context=context;
    }

    public void setData(PageData<WagesListData> pageData) {
        // Page 1 starts over with the page's own list; any other page number is appended. For
        // example, page 1 with 10 items then page 2 with 10 gives 20 rows, so pages must arrive in
        // order after a page 1 load.
        if(pageData.getPage()==1){
            list=pageData.getList();
        }else{
            list.addAll(pageData.getList());
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_agency_fee,parent,false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        WagesListData item = list.get(position);
        itemHolder.dateTv.setText(item.getCreate_time());
        itemHolder.corporateNameTv.setText(item.getName());
        itemHolder.moneyTv.setText(item.getHand_in_money());
        // onClick reads this tag to map a tap back to the list index; notifyDataSetChanged in
        // setData rebinds rows, so the tags follow the current list.
        itemHolder.layout.setTag(position);
        // The state text is the same fixed label for every row, whatever the item holds.
        itemHolder.stateTv.setText("已结算");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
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
            // All rows share the adapter as one listener, and the row is told apart only by the
            // tag set when it is bound.
            layout.setOnClickListener(WagesListAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer stored by setTag during binding.
        int index = (int) v.getTag();
        WagesListData item = list.get(index);

        // Type 1 goes to the wage detail screen by id. Any other type is shown through the generic
        // detail screen using fields copied from the list row.
        if(item.getType()==1){
            Intent intent = new Intent(context, WagesDetailActivity.class);
            intent.putExtra("id",item.getId());
            context.startActivity(intent);
        }else{
            Bundle b=new Bundle();
            MyTaxData data=new MyTaxData();
            data.setCreate_time(item.getCreate_time());
            data.setEnte_id(item.getEnte_id());
            data.setMoney(item.getHand_in_money());
            data.setId(item.getId());
            data.setName(item.getName());
            data.setReal_name(item.getReal_name());
            // The settlement month fills both the settlement date and the settlement month.
            data.setSettle_date(item.getSettle_month());
            data.setSettle_month(item.getSettle_month());
            data.setStatus("0");
            // The int type becomes a string, so type 2 is stored as "2".
            data.setType(""+item.getType());
            data.setWagesDetail(true);
            b.putSerializable("bean",data);
            DetailActivity.startMe(context, Demo.MyServiceDetail,b);
        }
    }
}
