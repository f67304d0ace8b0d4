package net.meltefen.ptr;

/**
 * Receives the state of a PtrFrameLayout, so a header view can draw it.
 */
public interface PtrUIHandler {

    /**
     * The header is back at rest; nothing is pulled or refreshing.
     */
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The header moved. percent is the pulled distance over the header height (1 = fully shown).
     */
    void onUIPositionChange(PtrFrameLayout frame, float percent);
}
