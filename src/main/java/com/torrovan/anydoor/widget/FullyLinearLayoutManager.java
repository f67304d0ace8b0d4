/*
 * Measures a RecyclerView so it fits its items. onMeasure takes each adapter item's view from the
 * recycler and has measureScrapChild measure it. It sums item sizes along the layout orientation
 * and takes the cross size from the first item. mMeasuredDimension is the shared scratch array
 * that measureScrapChild writes into for each item. An EXACTLY spec then replaces the computed
 * size, while AT_MOST and UNSPECIFIED keep it.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 实现RecyclerView的wrap_content
 *
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch output for measureScrapChild: index 0 holds width and index 1 holds height, both
     * including margins, and it is overwritten for every item.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    //重写onMeasure()方法，在onMeasure()方法中获取到RecyclerView中item的总宽度以及总高度，根据布局管理器的方向，
    // 测量RecyclerView应该给予的宽度以及高度，然后调用方法setMeasuredDimension(width, height)，
    // 传入我们计算的width以及height。
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example, vertical: items 100 px and 120 px tall (margins included) with the first item
        // 300 px wide give height 220 and width 300. With zero items both stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        switch (widthMode) {
            // EXACTLY takes the parent's size. The following cases have no statements, so AT_MOST
            // and UNSPECIFIED keep the size computed from the items.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);

    }

    /**
     * Measures the view for the position from its layout params against the given specs minus this
     * manager's padding. It writes the size plus margins into measuredDimension and hands the view
     * back to the recycler for reuse by layout. An exception is caught, and measuredDimension then
     * keeps what the previous call wrote.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(view);
            }
        }catch (Exception e){
        }

    }

}
