/*
 * Sizes an image view so one side follows from the other through a ratio. The ratio is either set
 * directly or taken from the drawable's intrinsic width over height. Setting an image recomputes
 * the drawable ratio and requests a new layout when a fit mode is on; onMeasure then turns the
 * ratio into exact measure specs.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 固定图片长宽比的ImageView
 */
public class RatioImageView extends AppCompatImageView {
    /**
     * Drawable width divided by height, 0 until an image is set. The fit modes copy it only into a
     * ratio field that is negative, and both ratio fields start at 0. So a fit mode takes effect
     * only after the matching setter was given a negative value.
     */
    private float ratio;//图片宽度和高度比例
    private float heightRatio;
    private float widthRatio;

    private boolean fitWidth;//是否使用图片的宽高比适配宽度
    private boolean fitHeight;//是否使用图片的宽高比适配高度

    protected RatioImageView() {
        super(null);
    }

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmIsWidthFitDrawableSizeRatio(boolean isWidthFitDrawableSizeRatio) {
        this.fitWidth = isWidthFitDrawableSizeRatio;
    }

    public void setmIsHeightFitDrawableSizeRatio(boolean isHeightFitDrawableSizeRatio) {
        this.fitHeight = isHeightFitDrawableSizeRatio;
    }

    public void setmWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setmHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        if (getDrawable() != null) {
            // Example: a 200x100 drawable gives 2.0. A layout is requested only when the ratio is
            // positive and a fit flag is on.
            ratio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (ratio > 0 && (fitWidth || fitHeight)) {
                this.requestLayout();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (getDrawable() != null) {
            ratio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (ratio > 0 && (fitWidth || fitHeight)) {
                this.requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fit width is checked first. Once copied, the value stays in the ratio field for later
        // passes.
        if (ratio > 0) {
            if (fitWidth && widthRatio < 0) {
                widthRatio = ratio;
            } else if (fitHeight && heightRatio < 0) {
                heightRatio = 1 / ratio;
            }
        }
        // A positive value in both fields cannot be resolved, because each one derives a side from
        // the other.
        if (heightRatio > 0 && widthRatio > 0) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        }
        if (widthRatio > 0) {
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: a height spec of 300 with widthRatio 2.0 gives an exact width of 600 and
            // height of 300. The size is read whatever the spec mode, so an unspecified height of
            // 0 gives 0 by 0.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (measuredHeight * widthRatio), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        } else if (heightRatio > 0) {
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 400 with heightRatio 0.5 gives an exact height of 200.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (measuredWidth * heightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
