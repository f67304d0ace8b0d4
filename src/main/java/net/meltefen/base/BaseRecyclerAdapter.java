package net.meltefen.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: subclasses make and fill the holders; a tap on a row (or on
 * a view handed to setItemClick) goes to onItemClick and to the holder-item listener.
 */
public abstract class BaseRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<T> mDatas;
    private OnHolderItemClickListener holderItemClickListener;

    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView, List<T> datas) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract H createHolder(ViewGroup parent, int viewType);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        H holder = createHolder(parent, viewType);
        View clickView = getClickView(holder);
        if (clickView != null) {
            setItemClick(clickView, holder);
        }
        return holder;
    }

    /**
     * The view whose tap counts as a tap on the row; the whole row unless a subclass says otherwise.
     */
    protected View getClickView(H holder) {
        return holder.itemView;
    }

    protected void onItemClick(View view, H holder, T data, int position) {
    }

    /**
     * Sends taps on view to onItemClick and the holder-item listener, with holder's row.
     */
    @SuppressWarnings("unchecked")
    protected void setItemClick(View view, final H holder) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = positionOf(holder);
                if (position < 0 || position >= mDatas.size()) {
                    return;
                }
                T data = mDatas.get(position);
                onItemClick(v, holder, data, position);
                if (holderItemClickListener != null) {
                    holderItemClickListener.onHolderItemClick(v, holder, data, position);
                }
            }
        });
    }

    /**
     * The holder's row in this adapter's list; an AutoLoadRecyclerView puts header rows before it.
     */
    protected int positionOf(H holder) {
        int position = holder.getAdapterPosition();
        if (mRecyclerView instanceof AutoLoadRecyclerView && position >= 0) {
            position -= ((AutoLoadRecyclerView) mRecyclerView).getHeaderCount();
        }
        return position;
    }

    public void setHolderItemClickListener(OnHolderItemClickListener listener) {
        this.holderItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows these rows in place of the old ones.
     */
    public void bindDatas(List<T> datas) {
        List<T> newDatas = datas == null ? null : new ArrayList<T>(datas);
        mDatas.clear();
        if (newDatas != null) {
            mDatas.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
