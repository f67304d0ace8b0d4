/*
 * Shows electronic wallet transactions. Each loaded batch is appended to one list, and the list is
 * cleared first when the batch is a reload. Each row shows the signed amount, the description, and
 * a date-time built from the record's compact date and time strings. The sign field also picks an
 * outgoing or incoming icon.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordData;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordItemData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElectronicWalletRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ElectronicWalletRecordItemData> list = new ArrayList<ElectronicWalletRecordItemData>();
    private Activity activity;

    public ElectronicWalletRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A reload clears the rows already held; otherwise the batch's SUBPACKS are appended after
     * them.
     */
    public void setData(ElectronicWalletRecordData data) {
        if (data.isReload()) {
            list.clear();
        }
        list.addAll(data.getSUBPACKS());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_electronic_wallet_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        ElectronicWalletRecordItemData data = list.get(position);
        // BILL_AMS is placed in front of BILL_AMT as the amount's sign. The same field chooses the
        // icon below: exactly "-" is outgoing and anything else is incoming.
        itemHolder.money_tv.setText(data.getBILL_AMS() + data.getBILL_AMT());
        itemHolder.note_tv.setText(data.getDESLINE());
        // Either half becomes empty when its input fails to parse, which leaves only the other
        // half next to the dash.
        String strDateTime = strToDateFormat(data.getHS_RELD()) + "-" + strToDateFormat2(data.getHS_INPT());
        itemHolder.date_tv.setText(strDateTime);
        if ("-".equals(data.getBILL_AMS())) {
            itemHolder.icon_iv.setImageResource(R.drawable.ic_transfer_out);
        } else {
            itemHolder.icon_iv.setImageResource(R.drawable.ic_transfer_in);
        }
    }

    /**
     * Turns an eight-digit year-month-day string into the same date with dashes. Strict parsing
     * rejects impossible values such as a 13th month, and any ParseException returns an empty
     * string.
     */
    private String strToDateFormat(String str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            sdf.setLenient(false);
            Date date = sdf.parse(str);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a time in HHmmssSS form and keeps only the hours and minutes joined by "-", e.g.
     * "14302512" becomes "14-30". Any ParseException returns an empty string.
     */
    private String strToDateFormat2(String str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSS");
            sdf.setLenient(false);
            Date date = sdf.parse(str);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH-mm");
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_iv;
        private TextView note_tv;
        private TextView date_tv;
        private TextView money_tv;

        private ItemViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView)itemView.findViewById(R.id.icon_iv);
            note_tv = (TextView)itemView.findViewById(R.id.note_tv);
            date_tv = (TextView)itemView.findViewById(R.id.date_tv);
            money_tv = (TextView)itemView.findViewById(R.id.money_tv);
        }
    }
}
