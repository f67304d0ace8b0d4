/*
 * Shows one view per TagAdapter item in a flow and keeps a set of selected positions. setAdapter
 * and every adapter change (bindDatas, setSelectedList) reset that set from the adapter's
 * preselected positions and rebuild all the views. Taps toggle a position only when an
 * OnSelectListener is set, because click handlers are attached only then. The listener receives a
 * copy of the set after each toggle and after each adapter change.
 */
package net.meltefen.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * FlowLayout of tags from a TagAdapter. With an OnSelectListener set, tapping a tag toggles its
 * selection; a selected tag view is in the selected state (style it with state_selected).
 */
public class TagFlowLayout<T> extends FlowLayout {

    private TagAdapter<T> adapter;
    private OnSelectListener onSelectListener;
    /**
     * TreeSet keeps the positions sorted, which is what makes getSelectedList ascending.
     */
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                onDataChanged();
            }
        });
        selected.clear();
        selected.addAll(adapter.getPreSelected());
        bindViews();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        // The views are rebuilt so that click handlers get attached. If this is called before
        // setAdapter, the handlers are attached when setAdapter binds the views.
        if (adapter != null) {
            bindViews();
        }
    }

    /**
     * Positions of the selected tags, in ascending order.
     */
    public Set<Integer> getSelectedList() {
        // A copy is returned, so callers cannot change the internal selection.
        return new TreeSet<>(selected);
    }

    private void onDataChanged() {
        selected.clear();
        selected.addAll(adapter.getPreSelected());
        bindViews();
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private void bindViews() {
        // Every view is replaced, so child index i is always adapter position i, which toggle
        // relies on through getChildAt.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setSelected(selected.contains(i));
            if (onSelectListener != null) {
                final int position = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(position);
                    }
                });
            }
            addView(view);
        }
    }

    private void toggle(int position) {
        // remove returns false when the position was not selected, and then it is added. For
        // example, {1,3} toggled at 3 gives {1}, and toggled at 2 gives {1,2,3}.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        getChildAt(position).setSelected(selected.contains(position));
        onSelectListener.onSelected(getSelectedList());
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
