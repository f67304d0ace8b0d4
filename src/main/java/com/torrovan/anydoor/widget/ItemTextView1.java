/*
 * Row view that inflates layout_item_textview1 with a left icon, left text, right text and right
 * icon, and styles it from XML attributes read in the constructor. initView then binds the
 * children and applies the values once. Unlike ItemTextView it does not copy this view's
 * background onto the inner container, and it looks up that container only when horizontal padding
 * is set. Afterwards the setters touch only the texts and the right icon's visibility.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;

public class ItemTextView1 extends LinearLayout {

    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView imRight;
    
    private String mLeftStr;
    private int mLeftId;
    private boolean mRightBoolean = false;
    private int mLeftSize;
    private int mLeftColor;
    private String mRightStr;
    private String mRightHint;
    private int mRightSize;
    private int mRightColor;
    private int mRightHintColor;

    private int paddingLeftRight;
    private int paddingLeftDrawable;
    private int paddingRightDrawable;

    public ItemTextView1(Context context) {
        this(context,null);
    }

    public ItemTextView1(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_item_textview1, this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Fallbacks are left text 16sp in c_font2 and right text 14sp in c_font4, and the right
        // hint color defaults to the right text color. Example: at scaled density 2, these give 32
        // px and 28 px.
        int leftSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        int leftColor = ContextCompat.getColor(getContext(), R.color.c_font2);
        int rightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        int rightColor = ContextCompat.getColor(getContext(), R.color.c_font4);
        // Reads the ItemTextView styleable, so both row classes take the same XML attributes at
        // the same indexes.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView);
        // -1 stands for no left icon, which makes initView hide the left image.
        mLeftId = mTypedArray.getResourceId(2,-1);
        mRightBoolean = mTypedArray.getBoolean(3,false);
        mLeftStr = mTypedArray.getString(7);
        mLeftSize = mTypedArray.getDimensionPixelSize(9,leftSize);
        mLeftColor = mTypedArray.getColor(8,leftColor);
        mRightStr = mTypedArray.getString(10);
        mRightHint = mTypedArray.getString(0);
        mRightSize = mTypedArray.getDimensionPixelSize(12,rightSize);
        mRightColor = mTypedArray.getColor(11,rightColor);
        mRightHintColor = mTypedArray.getColor(1,rightColor);
        paddingLeftRight = mTypedArray.getDimensionPixelSize(5,0);
        paddingLeftDrawable = mTypedArray.getDimensionPixelSize(4,0);
        paddingRightDrawable = mTypedArray.getDimensionPixelSize(6,0);
        mTypedArray.recycle();

        initView();
    }

    private void initView() {

        mTvLeft = (TextView) findViewById(R.id.tv_item_textview_textleft);
        mTvRight = (TextView) findViewById(R.id.tv_item_textview_textright);
        ImageView imLeft = (ImageView) findViewById(R.id.im_item_textview_left);
        imRight = (ImageView) findViewById(R.id.im_item_textview_right);
        // With zero, the container keeps its layout padding. Otherwise left and right get this
        // value and top and bottom become zero.
        if (paddingLeftRight != 0){
            LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_item_container);
            llContainer.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        }

        mTvLeft.setText(mLeftStr == null?"":mLeftStr);
        // COMPLEX_UNIT_PX because the sizes are already pixels from getDimensionPixelSize.
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setText(mRightStr == null?"":mRightStr);
        mTvRight.setHint(mRightHint == null ? "" : mRightHint);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);
        mTvRight.setTextColor(mRightColor);
        mTvRight.setHintTextColor(mRightHintColor);

        if(mLeftId != -1){
            imLeft.setImageResource(mLeftId);

            // The spacing is a right margin on the left icon, only set when an icon resource was
            // given.
            if (paddingLeftDrawable != 0){
                LinearLayout.LayoutParams lp_left = (LinearLayout.LayoutParams) imLeft.getLayoutParams();
                lp_left.rightMargin = paddingLeftDrawable;
                imLeft.setLayoutParams(lp_left);
            }
        }else{
            imLeft.setVisibility(View.GONE);
        }

        imRight.setVisibility(mRightBoolean ? View.VISIBLE : View.GONE);

        // Set regardless of the initial visibility, so the margin is present if showRightImg(true)
        // is called later.
        if (paddingRightDrawable != 0){
            LinearLayout.LayoutParams lp_left = (LinearLayout.LayoutParams) imRight.getLayoutParams();
            lp_left.leftMargin = paddingRightDrawable;
            imRight.setLayoutParams(lp_left);
        }
    }

    public void showRightImg(boolean show){
        imRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightStr(String str){
        mTvRight.setText(str == null ? "" : str);
    }

    /**
     * Returns trimmed text, so surrounding spaces never reach the caller.
     */
    public String getRightStr(){
        return mTvRight.getText().toString().trim();
    }

    public void setLeftStr(String str){
        mTvLeft.setText(str == null ? "" : str);
    }
}
