/*
 * Compound control showing a label with a trailing arrow icon. drop() puts the up-arrow image on
 * the right of the text, up() puts the down-arrow image there, and setText always returns it to
 * the down arrow.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;

public class TypeChooseView extends LinearLayout {

    private Context context;
    private TextView mTv;
    public TypeChooseView(Context context) {
        this(context,null);
    }

    public TypeChooseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TypeChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // The view is inflated with this as parent but not attached, so its root gets LayoutParams
        // made for this LinearLayout before addView adds it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_type_choose_view, this, false);
        mTv = (TextView) inflate.findViewById(R.id.tv_layout_type_choose);
        addView(inflate);
    }

    public void setText(String text){
        mTv.setText(text);
        // New text resets the arrow, so a label set after drop() shows the down arrow again.
        up();
    }

    public void drop(){
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_up);
        mTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
    }

    public void up(){
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_down);
        mTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
    }
}
