/*
 * Shows an indeterminate ProgressBar centred in the header. It is fully transparent at rest, its
 * alpha follows the pull fraction, and it turns fully opaque once a refresh begins.
 */
package net.meltefen.ptr.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrUIHandler;

/**
 * Simple pull-to-refresh header: a spinning progress bar that fades in as the header is pulled.
 */
public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {

    private final ProgressBar progressBar;
    private PtrFrameLayout ptrFrameLayout;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        // A 32 dp square, centred in the header.
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        progressBar.setAlpha(0f);
    }

    /**
     * The spinner takes the first color.
     */
    public void setColorSchemeColors(int... colors) {
        // Tints the spinner's drawable. An empty array, or a bar without an indeterminate
        // drawable, leaves it unchanged.
        if (colors.length > 0 && progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        }
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setAlpha(0f);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setAlpha(1f);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, float percent) {
        // While the linked frame is refreshing, the bar stays fully shown as the header moves.
        // Without setPtrFrameLayout, the alpha follows every move, capped at 1.
        if (ptrFrameLayout == null || !ptrFrameLayout.isRefreshing()) {
            progressBar.setAlpha(Math.min(1f, percent));
        }
    }
}
