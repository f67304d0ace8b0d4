/*
 * Lists electronic contracts of one contract category and opens the chosen contract's PDF in
 * PDFViewActivity. The category string given to the constructor applies to every row. It decides
 * the title, which date lines show, and whether the contract link and sign id come from the
 * regular fields or the m_ fields. Each view holder owns its own MyOnClickListener, and
 * onBindViewHolder rewrites that listener's fields on every bind. A tap therefore sends the values
 * of the record last bound to that row.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.ElectronicContractBean;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.frame.entity.PageData;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.util.StringUtil;

public class ElectronicContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ElectronicContractBean> list = new ArrayList<ElectronicContractBean>();
    /**
     * Fixed for the adapter's life. "0", "1" and "2" are the handled categories; any other value
     * binds only the company name and the sign label.
     */
    private String contractListType;
    public ElectronicContractAdapter(Activity activity, String contractListType) {
        this.activity = activity;
        this.contractListType = contractListType;
    }

    /**
     * Page 1 replaces the held list with the page's list; later pages are appended after it.
     */
    public void setData(PageData<ElectronicContractBean> data) {
        if (data.getPage() == 1) {
            list = data.getList();
        } else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_electronic_contract, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ElectronicContractBean data = list.get(position);
        itemHolder.ente_name_tv.setText(data.getEnte_name());
        // A contract counts as signed when StringUtil.isEmpty rejects its sign id and the id is
        // not "0"; an empty id or "0" shows as unsigned.
        if (!StringUtil.isEmpty(data.getSign_id()) && !"0".equals(data.getSign_id())) {
            itemHolder.sign_tv.setText("已签章");
        } else {
            itemHolder.sign_tv.setText("未签章");
        }
        switch (contractListType) {
            // Category "0" is the labour contract: it hides the start date, puts the send time in
            // the second date line, and uses the regular contract link and sign id.
            case "0":
                itemHolder.clickListener.setTitle("劳动合同");
                itemHolder.start_time_tv.setVisibility(View.GONE);
                itemHolder.end_time_tv.setText("发送时间：" + data.getTime());
                itemHolder.clickListener.setURL(data.getContract());
                itemHolder.clickListener.setSignId(data.getSign_id());
                itemHolder.clickListener.setId(data.getId());
                itemHolder.clickListener.setType("劳动合同");
                break;
            // Category "1" is the promotion agreement and is the only category that shows both the
            // effective date and the end date.
            case "1":
                itemHolder.clickListener.setTitle("任一门推广协议");
                itemHolder.start_time_tv.setText("生效时间：" + data.getContract_start());
                itemHolder.end_time_tv.setText("终止时间：" + data.getContract_end());
                itemHolder.clickListener.setURL(data.getContract());
                itemHolder.clickListener.setSignId(data.getSign_id());
                itemHolder.clickListener.setId(data.getId());
                itemHolder.clickListener.setType("任一门推广协议");
                break;
            // Category "2" is the manpower supply agreement and reads the m_ fields instead, so
            // its sign label is recomputed from m_sign_id and replaces the label set above.
            case "2":
                itemHolder.clickListener.setType("人力输送协议");
                if (!StringUtil.isEmpty(data.getM_sign_id()) && !"0".equals(data.getM_sign_id())) {
                    itemHolder.sign_tv.setText("已签章");
                } else {
                    itemHolder.sign_tv.setText("未签章");
                }
                itemHolder.clickListener.setTitle("人力输送协议");
                itemHolder.start_time_tv.setVisibility(View.GONE);
                itemHolder.end_time_tv.setText("发送时间：" + data.getTime());
                itemHolder.clickListener.setURL(data.getM_contract());
                itemHolder.clickListener.setSignId(data.getM_sign_id());
                itemHolder.clickListener.setId(data.getId());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Marks every entry with this id as signed by giving it a non-empty sign id that is not "0",
     * which is the test onBindViewHolder uses (type "2" labels read m_sign_id).
     */
    public void setSign(String id) {
        for (ElectronicContractBean data : list) {
            if (data.getId().equals(id)) {
                data.setSign_id("aaaaaa");
                data.setM_sign_id("aaaaaa");
            }
        }
        notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView ente_name_tv;
        private TextView start_time_tv;
        private TextView end_time_tv;
        private TextView sign_tv;
        private LinearLayout item_layout;

        /**
         * Created once per holder and overwritten by each bind, so its fields hold the row's
         * current record, not the record the holder was first built for.
         */
        private MyOnClickListener clickListener = new MyOnClickListener();
        private ItemViewHolder(View itemView) {
            super(itemView);
            ente_name_tv = (TextView) itemView.findViewById(R.id.ente_name_tv);
            start_time_tv = (TextView) itemView.findViewById(R.id.start_time_tv);
            end_time_tv = (TextView) itemView.findViewById(R.id.end_time_tv);
            sign_tv = (TextView) itemView.findViewById(R.id.sign_tv);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            item_layout.setOnClickListener(clickListener);

        }
    }

     /**
      * Holds the values captured at bind time and sends all five as extras; in every category,
      * type carries the same text as title.
      */
     class MyOnClickListener implements View.OnClickListener {
        private String title;
        private String URL;
        private String signId;
        private String id;
        private String type;
        public void setType(String type) {
         this.type = type;
     }

        public void setId(String id) {
            this.id = id;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("url", URL);
            intent.putExtra("sign_id", signId);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.setClass(activity, PDFViewActivity.class);
            // The list marks the row signed from the result (ElectronicContractListActivity).
            activity.startActivityForResult(intent, 1);
        }
    }
}
