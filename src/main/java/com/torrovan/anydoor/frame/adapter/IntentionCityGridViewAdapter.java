/*
 * Maps a replaceable list of city names onto a grid. setCityList swaps the list and asks the grid
 * to redraw, and getCount treats a missing list as empty. getView reuses the recycled Button and
 * changes only its text.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * The cities of one letter group, one Button per city; a tap goes to the given listener, which
 * reads the city from the button's text.
 */
public class IntentionCityGridViewAdapter extends BaseAdapter {
    private Context context;
    private View.OnClickListener onClickListener;
    private ArrayList<String> cityList;

    public IntentionCityGridViewAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setCityList(ArrayList<String> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setCityList is called the list is null, so the grid shows no cells.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter hands out is a Button.
        Button button = (Button) convertView;
        if (button == null) {
            button = new Button(context);
            // The listener is attached only when a button is created; recycled buttons keep it, so
            // each position changes only the text.
            button.setOnClickListener(onClickListener);
        }
        button.setText(cityList.get(position));
        return button;
    }
}
