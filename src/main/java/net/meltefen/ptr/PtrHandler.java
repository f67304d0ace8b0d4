package net.meltefen.ptr;

import android.view.View;

/**
 * Decides whether a pull may start a refresh, and starts the refresh.
 */
public interface PtrHandler {

    /**
     * Asked when a downward pull begins; true lets the frame move its header.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The header was released past its height (or autoRefresh was called): load now and call
     * frame.refreshComplete() when done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
