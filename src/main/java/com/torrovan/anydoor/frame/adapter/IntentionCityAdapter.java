/*
 * Builds a city picker: a header row showing one city name, followed by one row per letter group,
 * each holding a grid of that group's cities. Position 0 is always the header, and position n
 * shows cityList entry n-1. The single click listener passed in is attached to the header's city
 * label and also handed to each grid's IntentionCityGridViewAdapter.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.entity.CityData;

import java.util.ArrayList;

public class IntentionCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private View.OnClickListener onClickListener;
    public IntentionCityAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }
    /**
     * Text for the header's city label; a null or empty value leaves the label as it already was.
     */
    private String cityStr;
    public void setCity(String city) {
        this.cityStr = city;
        notifyDataSetChanged();
    }

    private ArrayList<CityData> cityList;
    public void setCityList(ArrayList<CityData> list) {
        this.cityList = list;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is the header; every later position is a letter group.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only these two types, and each one gets a matching holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intention_city_header, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intention_city, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (!TextUtils.isEmpty(cityStr)) {
                    headerViewHolder.cityTv.setText(cityStr);
                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The index is shifted by one because the header occupies position 0, e.g.
                // position 3 binds cityList entry 2.
                CityData data = cityList.get(position - 1);
                itemViewHolder.letterTv.setText(data.getLetter());
                // The holder's own grid adapter is given the new group's cities and is then set on
                // the grid again.
                itemViewHolder.adapter.setCityList(data.getCity());
                itemViewHolder.gridView.setAdapter(itemViewHolder.adapter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Until a city list is set, the header is not shown either; with three letter groups the
        // count is 4.
        if (cityList != null) {
            return cityList.size() + 1;
        } else {
            return 0;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView cityTv;
        private HeaderViewHolder(View itemView) {
            super(itemView);
            cityTv = (TextView)itemView.findViewById(R.id.city_tv);
            cityTv.setOnClickListener(onClickListener);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private IntentionCityGridViewAdapter adapter;
        private TextView letterTv;
        private GridView gridView;
        private ItemViewHolder(View itemView) {
            super(itemView);
            letterTv = (TextView)itemView.findViewById(R.id.letter_tv);
            gridView = (GridView)itemView.findViewById(R.id.gridView);
            // Each holder creates its grid adapter once and reuses it on every bind.
            adapter = new IntentionCityGridViewAdapter(context, onClickListener);
            gridView.setAdapter(adapter);
        }
    }
}
