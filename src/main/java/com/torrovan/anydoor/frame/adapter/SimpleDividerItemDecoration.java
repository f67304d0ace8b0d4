/*
 * Draws a horizontal divider under every visible RecyclerView row. getItemOffsets reserves
 * mDividerHeight pixels below each item, and onDrawOver paints the drawable into that gap. Each
 * divider spans the list's width inside its left and right padding.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mDividerHeight;//分割线高度

    public SimpleDividerItemDecoration(Context mContext,Drawable mDivider,int mDividerHeight) {
        // A null drawable falls back to the swipe_load_divider resource, which the two-argument
        // constructor always uses.
        if(mDivider==null){
            this.mDivider = ContextCompat.getDrawable(mContext, R.drawable.swipe_load_divider);
        }else {
            this.mDivider = mDivider;
        }
        this.mDividerHeight = mDividerHeight;
    }

    public SimpleDividerItemDecoration(Context context,int dividerHeight){
        this.mDivider = ContextCompat.getDrawable(context, R.drawable.swipe_load_divider);
        this.mDividerHeight = dividerHeight;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites what the super call set; only the bottom edge gets space, so no gap appears
        // above the first row.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获取父容器有多少个孩子视图
        int childCount = parent.getChildCount();
        // The horizontal bounds are the same for every row, so they are computed once before the
        // loop.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) { //遍历每一个孩子视图，在每一个孩子视图底画一条线
            View child = parent.getChildAt(i); //得到某一个孩子视图
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child bottom of 300 with bottomMargin 8 and height 2 gives bounds 308
            // to 310, directly under the margin inside the reserved gap.
            int top = child.getBottom() + params.bottomMargin;//把线放在孩子视图的垂直位置上（该线在底部下方）
            int bottom = top + mDividerHeight;//线的高度为分割线高度
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
