/*
 * Lists paged tax and money records. pageType, fixed at construction, chooses how each row is
 * filled and which screen a tap opens. setData replaces the rows for page 1 or lower and appends
 * for higher pages. onClick turns the tapped record into JSON or a Serializable and starts the
 * screen for the current pageType. With pageType 3 a footer row follows the records; getItemCount,
 * getItemViewType and onBindViewHolder all treat position list.size() as that footer, so all three
 * must change together.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.frame.activity.MyProjectMoneyActivity;
import com.torrovan.anydoor.frame.activity.MyTaxDrawDetailsActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;
import java.util.List;

public class MyTaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder to choose the
     * footer or the item layout.
     */
    private int TYPE_ITEM = 0;
    private int TYPE_FOOT = 1;

    private Context context;
    private List<MyTaxData> list = new ArrayList<>();
    /**
     * Chooses the row filling in onBindViewHolder and the click target in onClick; only value 3
     * adds a footer.
     */
    private int pageType;

    public MyTaxAdapter(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setData(PageData<MyTaxData> data) {
        // Uses <= 1, so page 0 also counts as a first page and replaces the list.
        if (data.getPage() <= 1) {
            this.list = data.getList();
        } else {
            this.list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 records positions 0–4 are items and 5 is the footer; for other
        // pageTypes getItemCount keeps position below list.size().
        if (pageType == 3 && position == list.size()) {
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_tax_foot, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_tax, parent, false);
        }
        // The footer also uses ItemViewHolder; views missing from the footer layout are looked up
        // as null, which is why the holder null-checks the layout before registering clicks.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no record behind it, so list.get here would be out of range.
        if (position == list.size()) {
            //不处理
            return;
        }
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyTaxData data = list.get(position);
        viewHolder.corporateNameTv.setText(data.getName());
        // onClick reads this tag back to find the record.
        viewHolder.layout.setTag(position);
        switch (pageType) {
            // Replaces the name set above with getEnte_name, shows the source text, and hides the
            // arrow and the right-hand area.
            case 0:
                viewHolder.dateTv.setText(data.getCreate_date());
                viewHolder.stateTv.setText(data.getStatus_str());
                viewHolder.moneyTv.setText(data.getHand_in_money()+"元");
                viewHolder.moneyTv.setGravity(Gravity.START);
                viewHolder.arrowIv.setVisibility(View.GONE);
                viewHolder.textTv.setVisibility(View.VISIBLE);
                viewHolder.textTv.setText(data.getSource());
                viewHolder.textTv.setGravity(Gravity.START);
                viewHolder.rightLayout.setVisibility(View.GONE);
                viewHolder.corporateNameTv.setText(data.getEnte_name());
                break;
            case 1:
                // Shows the company as the name, the entity name in textTv, and makes the type
                // label visible.
                viewHolder.dateTv.setText(data.getCreate_time());
                viewHolder.stateTv.setText(data.getStatus_str());
                viewHolder.textTv.setText(data.getEnte_name());
                viewHolder.moneyTv.setText(data.getMoney()+"元");
                viewHolder.arrowIv.setVisibility(View.GONE);
                viewHolder.corporateNameTv.setText(data.getCompany());
                viewHolder.type_tv.setText(data.getType());
                viewHolder.type_tv.setVisibility(View.VISIBLE);
                viewHolder.arrowIv.setVisibility(View.GONE);
                break;
            case 2:
                // The date slot shows the real name here, and textTv shows the creation time.
                viewHolder.dateTv.setText(data.getReal_name());
                viewHolder.textTv.setVisibility(View.VISIBLE);
                viewHolder.textTv.setText(data.getCreate_time());
                // "1" and "-1" get their own labels; any other status, including null, shows the
                // pending label, since "1".equals(null) is false.
                if ("1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已结算");
                } else if ("-1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已失效");
                } else {
                    viewHolder.stateTv.setText("待结算");
                }
                viewHolder.moneyTv.setText(data.getMoney()+"元");
                viewHolder.arrowIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Uses the settle date and the bare money value, with no unit appended, and hides
                // textTv.
                viewHolder.dateTv.setText(data.getSettle_date());
                viewHolder.moneyTv.setText(data.getMoney());
                if ("1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已结算");
                } else if ("-1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已失效");
                } else {
                    viewHolder.stateTv.setText("待结算");
                }
                viewHolder.textTv.setVisibility(View.GONE);
                viewHolder.arrowIv.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Shows the paid amount instead of the money field, with the real name in the date
                // slot.
                viewHolder.dateTv.setText(data.getReal_name());
                viewHolder.textTv.setText(data.getCreate_time());
                viewHolder.moneyTv.setText(data.getPaymoney());
                if ("1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已结算");
                } else if ("-1".equals(data.getStatus())) {
                    viewHolder.stateTv.setText("已失效");
                } else {
                    viewHolder.stateTv.setText("待结算");
                }
                viewHolder.textTv.setVisibility(View.VISIBLE);
                viewHolder.arrowIv.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.dateTv.setText(data.getCreate_time());
                viewHolder.moneyTv.setText(data.getHand_in_money());
                // Shows the settled label whatever the record's status is.
                viewHolder.stateTv.setText("已结算");
                viewHolder.textTv.setVisibility(View.GONE);
                viewHolder.arrowIv.setVisibility(View.GONE);
                // A pageType outside 0–5 leaves every field except the name as the layout or an
                // earlier bind set it.
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (pageType == 3) {
            // The extra slot is the footer; for example, 5 records give 6 rows.
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        MyTaxData data = list.get((int) view.getTag());
        // Cases 0 and 1 pass the record as Gson JSON under "json". Cases 2 and 3 pass the object
        // itself as a Serializable. pageType 4 and 5 match no case, so a click starts nothing.
        String json = new Gson().toJson(data);

        switch (pageType) {
            case 0:
                //点击进入明细
                intent.setClass(context, MyProjectMoneyActivity.class);
                intent.putExtra("json", json);
                context.startActivity(intent);
                break;
            case 1:
                intent.setClass(context, MyTaxDrawDetailsActivity.class);
                intent.putExtra("json", json);
                context.startActivity(intent);
                break;
            case 2:
                bundle.putSerializable("bean", data);
                DetailActivity.startMe(context, Demo.FeeDetail, bundle);
                break;
            case 3:
                bundle.putSerializable("bean", data);
                DetailActivity.startMe(context, Demo.MyServiceDetail, bundle);
                break;
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rightLayout;
        private TextView dateTv;
        private TextView corporateNameTv;
        private TextView moneyTv;
        private TextView stateTv;
        private TextView textTv;
        private TextView type_tv;
        private TextView arrowIv;
        private LinearLayout layout;

        private ItemViewHolder(View itemView) {
            super(itemView);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            corporateNameTv = (TextView) itemView.findViewById(R.id.corporate_name_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            arrowIv = (TextView) itemView.findViewById(R.id.arrow_iv);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.right_layout);
            // The footer layout may lack this view, so only rows that have it get the click
            // listener.
            if (layout != null) {
                layout.setOnClickListener(MyTaxAdapter.this);
            }
        }
    }
}
