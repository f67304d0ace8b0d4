package net.meltefen.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Supplies the tag views of a TagFlowLayout.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> preSelected = new TreeSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The view of one tag; the layout adds it itself, so inflate with attachToRoot false.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the tags; nothing stays selected.
     */
    public void bindDatas(T[] datas) {
        this.datas = new ArrayList<>(Arrays.asList(datas));
        preSelected.clear();
        notifyDataChanged();
    }

    /**
     * Selects the tags at these positions (call after bindDatas).
     */
    public void setSelectedList(int... positions) {
        preSelected.clear();
        for (int position : positions) {
            preSelected.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    private void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
