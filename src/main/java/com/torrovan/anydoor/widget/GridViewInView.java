/*
 * GridView for use inside a ScrollView. onMeasure gives a huge AT_MOST height so the grid measures
 * to the full height of its rows. While mMotion is false, the default, the grid neither intercepts
 * nor handles touches, leaving scrolling to the parent.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/***
 * GridView适用于ScrollView
 */
public class GridViewInView extends GridView {

    private boolean mMotion = false;

    public GridViewInView(Context context) {
        super(context);
    }

    public GridViewInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a measure spec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public void setMotion(boolean motion){
        mMotion = motion;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mMotion && super.onInterceptTouchEvent(ev);  //关闭滚动
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return mMotion && super.onTouchEvent(ev);   //关闭滚动
    }
}
