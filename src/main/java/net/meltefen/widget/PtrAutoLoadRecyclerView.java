/*
 * Combines a pull-to-refresh frame and an auto-loading RecyclerView, inflated together from one
 * layout, and forwards list and refresh calls to them. The constructor inflates the layout, looks
 * up both children and only then configures them, so both fields are set before initAttributes
 * uses them. setOnRefreshListener hands one listener to both the pull handler and the load-more
 * handler. startRefresh, stopRefresh, setLoadingMore and setHasMore then drive those two states
 * from outside.
 */
package net.meltefen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.meltefen.base.R;
import net.meltefen.listener.OnRefreshListener;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.header.Material2HeaderView;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.util.DeviceUtil;

public class PtrAutoLoadRecyclerView extends LinearLayout {

    PtrFrameLayout ptrFrame;
    AutoLoadRecyclerView recyclerView;

    /**
     * Starts true and is changed in this class only through setCanRefresh.
     */
    boolean canRefresh = true;

    public PtrAutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrAutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, which the lookups
        // below rely on. Both ids must be in that layout, or the fields stay null and later calls
        // throw.
        LayoutInflater.from(context).inflate(R.layout.layout_ptrload_recyclerview, this);
        recyclerView = (AutoLoadRecyclerView) findViewById(R.id.recyclerView);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        Material2HeaderView header = new Material2HeaderView(getContext());
        header.setColorSchemeColors(new int[]{
                ContextCompat.getColor(getContext(), android.R.color.holo_red_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_light)});
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and
        // takes its height from its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DeviceUtil.dp2px(getContext(), 14.0F), 0, DeviceUtil.dp2px(getContext(), 10.0F));
        // The header is both the frame's header view and a UI handler registered on the frame, so
        // it receives the pull progress it draws.
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPinContent(true);

        // The list always uses a vertical, non-reversed linear layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The optional ptr_background attribute is applied to the list rather than to this
        // container; when it is absent, the list keeps its own background. recycle must come after
        // the last read from the TypedArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PtrAutoLoadRecyclerView);
        Drawable background = ta.getDrawable(R.styleable.PtrAutoLoadRecyclerView_ptr_background);
        if (background != null) {
            recyclerView.setBackgroundDrawable(background);
        }
        ta.recycle();
    }

    public AutoLoadRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanAutoLoad(boolean canAutoLoad) {
        recyclerView.setCanAutoLoad(canAutoLoad);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Both handlers receive this view and the same listener, so one listener serves pull
        // refresh and end-of-list loading. Calling this again replaces both handlers.
        ptrFrame.setPtrHandler(new RefreshHandler(this, listener));
        recyclerView.setAutoLoadListener(new LoadMoreHandler(this, listener));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        recyclerView.addHeaderView(view);
    }

    public void startRefresh() {
        // Posts the refresh through the frame's message queue with a 200 ms delay instead of
        // starting it at once.
        ptrFrame.postDelayed(new RefreshRunnable(this), 200);
    }

    public void stopRefresh() {
        ptrFrame.refreshComplete();
    }

    public void setLoadingMore(boolean isLoadingMore) {
        recyclerView.setLoadingMore(isLoadingMore);
    }

    public void addFooterView(View view) {
        recyclerView.addFooterView(view);
    }

    /**
     * True when a further page can be loaded at the end of the list.
     */
    public void setHasMore(boolean hasMore) {
        recyclerView.setCanLoad(hasMore);
    }
}
