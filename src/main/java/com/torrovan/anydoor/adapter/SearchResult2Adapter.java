/*
 * Lists search results as city names. createHolder inflates item_city for every row whatever the
 * view type, the holder binds its single TextView through ButterKnife, and onBindViewHolder writes
 * the bean's city into it. onItemClick has an empty body.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.SearchResultBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class SearchResult2Adapter extends BaseRecyclerAdapter<SearchResultBean, SearchResult2Adapter.SearchResult2ViewHolder> {

    public SearchResult2Adapter(Context context, RecyclerView rvNews, List<SearchResultBean> listData) {
        super(context, rvNews, listData);
    }

    @Override
    protected void onItemClick(View v, SearchResult2ViewHolder holder, SearchResultBean data, int position) {

    }

    @Override
    protected SearchResult2ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city,parent,false);
        return new SearchResult2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResult2ViewHolder holder, int position) {
            final SearchResultBean bean = getItem(position);
        // Only the bean's city field is used; a recycled row simply has its text replaced.
        holder.city.setText(bean.city);
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter.
     */
    public static class SearchResult2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city)
        TextView city;

        SearchResult2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
