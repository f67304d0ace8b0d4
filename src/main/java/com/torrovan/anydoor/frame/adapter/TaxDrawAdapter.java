/*
 * Lists paged tax records, each with a commit button whose clicks go to a listener supplied by the
 * caller. setData replaces the rows on page 1 and appends on any other page. onBindViewHolder tags
 * each button with its position, and the caller can map that tag to a record through getList.
 * typeTax, fixed at construction, decides which record fields fill the date, name and money texts.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.util.ArrayList;
import java.util.List;

public class TaxDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyTaxData> list = new ArrayList<>();
    private Context context;
    private int typeTax;
    /**
     * Shared by every row's button; the listener tells rows apart only by the button's tag.
     */
    private View.OnClickListener clickListener;

    public TaxDrawAdapter(View.OnClickListener clickListener, int typeTax, Context context){
        this.clickListener = clickListener;
        this.typeTax = typeTax;
        this.context = context;
    }

    public void setData(PageData<MyTaxData> data){
        // Only page exactly 1 replaces the list; page 0 appends.
        if(data.getPage()==1){
            list = data.getList();
        }else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list; its indices match the button tags until the next setData
     * changes it.
     */
    public List<MyTaxData> getList(){
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaxDrawAdapter.ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyTaxData data = list.get(position);
        // Defaults for every type, which the switch below then overrides per typeTax. For example,
        // typeTax 3 keeps the name and hand-in money but shows the creation time as the date.
        viewHolder.corporateNameTv.setText(data.getName());
        viewHolder.moneyTv.setText(data.getHand_in_money());
        // Listener and tag are set again on each bind because holders are recycled across
        // positions.
        viewHolder.commitBt.setOnClickListener(clickListener);
        viewHolder.commitBt.setTag(position);
        viewHolder.dateTv.setText(data.getCreate_date());
        // textTv visibility is set only for typeTax 0–3; any other value leaves it as the layout
        // or an earlier bind set it.
        switch (typeTax){
            case 0:
                viewHolder.textTv.setVisibility(View.GONE);
                viewHolder.corporateNameTv.setText(data.getEnte_name());
                break;
            case 1:
                viewHolder.moneyTv.setText(data.getMoney());
                viewHolder.dateTv.setText(data.getCreate_time());
                viewHolder.textTv.setVisibility(View.VISIBLE);
                viewHolder.corporateNameTv.setText(data.getEnte_name());
                break;
            case 2:
                viewHolder.dateTv.setText(data.getReal_name());
                viewHolder.textTv.setVisibility(View.GONE);
                viewHolder.moneyTv.setText(data.getPaymoney());
                break;
            case 3:
                viewHolder.dateTv.setText(data.getCreate_time());
                viewHolder.textTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_draw, parent, false);
        return new ItemViewHolder(view);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTv;
        private TextView corporateNameTv;
        private TextView moneyTv;
        private TextView textTv;
        private android.widget.Button commitBt;

        private ItemViewHolder(View itemView) {
            super(itemView);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            corporateNameTv = (TextView) itemView.findViewById(R.id.corporate_name_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            commitBt = (Button) itemView.findViewById(R.id.commit_bt);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
        }
    }
}
