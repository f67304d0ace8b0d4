/*
 * Shows one wage record as a RecyclerView list of label/value rows. setData takes the record's
 * extra rows and pushes six fixed fields onto the front of that list, so they show in a set order
 * above the extra rows. It then asks the view to rebind. Each row fills two text views from that
 * list by position.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.entity.WagesDetailData;
import com.torrovan.anydoor.frame.entity.WagesDetailInfoData;
import com.torrovan.anydoor.frame.entity.WagesDetailListData;

import java.util.LinkedList;

public class WagesDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LinkedList<WagesDetailListData> list=new LinkedList<>();

    public WagesDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(WagesDetailData data){
        WagesDetailInfoData info = data.getInfo();
        // The field now refers to the extra-rows list itself, so the addFirst calls below change
        // that same list.
        list=info.getExtra();

        //金额
        list.addFirst(new WagesDetailListData("金额",info.getMoney()));
        //结算月份
        list.addFirst(new WagesDetailListData("结算月份",info.getSettle_month()));
        //入职日期
        list.addFirst(new WagesDetailListData("入职日期",info.getCreate_time()));
        //身份证号
        list.addFirst(new WagesDetailListData("身份证号",info.getId_card()));
        //性别
        list.addFirst(new WagesDetailListData("性别","1".equals(info.getGender())?"男":"女"));
        //姓名
        list.addFirst(new WagesDetailListData("姓名",info.getReal_name()));

        // The whole list may have been replaced, so every row is rebound instead of only the
        // changed ranges.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_wages_detail, parent,false);
        ItemViewHolder itemHolder = new ItemViewHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The position indexes the list directly; a LinkedList get walks the list up to that
        // index.
        WagesDetailListData item = list.get(position);
        itemHolder.key_tv.setText(item.getKey());
        itemHolder.value_tv.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView key_tv;
        private TextView value_tv;

        private ItemViewHolder(View itemView) {
            super(itemView);
            key_tv = (TextView) itemView.findViewById(R.id.key_tv);
            value_tv = (TextView) itemView.findViewById(R.id.value_tv);
        }
    }
}
