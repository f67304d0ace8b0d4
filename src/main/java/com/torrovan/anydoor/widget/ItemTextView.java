/*
 * Row view that inflates a layout into itself holding a left icon, left text, right text and right
 * icon. The constructor reads its look from XML attributes into fields, then initView binds the
 * child views and applies those values once. After construction, the public setters change only
 * the two texts and the right icon's visibility. The stored attribute fields are not read again.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;

public class ItemTextView extends LinearLayout {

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
    private Drawable background;

    public ItemTextView(Context context) {
        this(context,null);
    }

    public ItemTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_item_textview, this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults when attributes are absent are left text 16sp in c_font2 and right text 14sp in
        // c_font4, and the hint color falls back to the right text color. Example: at a scaled
        // density of 1.5, 16sp gives 24 px and 14sp gives 21 px, with the int cast dropping any
        // fraction.
        int leftSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        int leftColor = ContextCompat.getColor(getContext(), R.color.c_font2);
        int rightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        int rightColor = ContextCompat.getColor(getContext(), R.color.c_font4);
        // Values are read by index into the ItemTextView styleable array, so each index must match
        // that array's positions.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView);
        // -1 means no left icon, and initView then hides the left image.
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
        // Background set on this view by its attributes, kept so initView can also put it on the
        // inner container.
        background = getBackground();
        mTypedArray.recycle();

        initView();
    }

    private void initView() {

        mTvLeft = (TextView) findViewById(R.id.tv_item_textview_textleft);
        mTvRight = (TextView) findViewById(R.id.tv_item_textview_textright);
        ImageView imLeft = (ImageView) findViewById(R.id.im_item_textview_left);
        imRight = (ImageView) findViewById(R.id.im_item_textview_right);
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_item_container);
        // Zero keeps the container's padding from the layout. A non-zero value sets left and right
        // padding and zeroes top and bottom.
        if (paddingLeftRight != 0){
            llContainer.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        }

        mTvLeft.setText(mLeftStr == null?"":mLeftStr);
        // Sizes were read as pixels, so PX units keep setTextSize from scaling them again.
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setText(mRightStr == null?"":mRightStr);
        mTvRight.setHint(mRightHint == null ? "" : mRightHint);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);
        mTvRight.setTextColor(mRightColor);
        mTvRight.setHintTextColor(mRightHintColor);

        if(mLeftId != -1){
            imLeft.setImageResource(mLeftId);

            // Set as a right margin on the left icon, and only applied when that icon is shown.
            if (paddingLeftDrawable != 0){
                LinearLayout.LayoutParams lp_left = (LinearLayout.LayoutParams) imLeft.getLayoutParams();
                lp_left.rightMargin = paddingLeftDrawable;
                imLeft.setLayoutParams(lp_left);
            }
        }else{
            imLeft.setVisibility(View.GONE);
        }

        imRight.setVisibility(mRightBoolean ? View.VISIBLE : View.GONE);

        // Applied even when the right icon starts hidden, so a later showRightImg(true) shows it
        // with this margin.
        if (paddingRightDrawable != 0){
            LinearLayout.LayoutParams lp_left = (LinearLayout.LayoutParams) imRight.getLayoutParams();
            lp_left.leftMargin = paddingRightDrawable;
            imRight.setLayoutParams(lp_left);
        }

        if (background != null){
            llContainer.setBackground(background);
        }
    }

    public void showRightImg(boolean show){
        imRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightStr(String str){
        mTvRight.setText(str == null ? "" : str);
    }

    /**
     * Trimmed, so whitespace-only content returns an empty string.
     */
    public String getRightStr(){
        return mTvRight.getText().toString().trim();
    }

    public void setLeftStr(String str){
        mTvLeft.setText(str == null ? "" : str);
    }
}
