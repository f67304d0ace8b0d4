/*
 * Swaps a content view with a generated state view holding a spinner and a message. The state view
 * is built lazily on the first loading, empty or error call and inserted into the content's parent
 * right after it with the content's layout params; from then on each call toggles which of the two
 * is visible. A ViewManagerCallback, which may be null, supplies the empty text and receives retry
 * taps in the error state.
 */
package net.meltefen.viewmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows loading, empty and error states in place of a content view: a state view is put beside
 * the content (same parent, same place, same size) and one of the two is visible at a time.
 */
public class ViewManager {

    private final View content;
    private final ViewManagerCallback callback;
    private LinearLayout stateView;
    private ProgressBar progress;
    private TextView message;
    /**
     * Tracks the last shown state; stays content until a state view can be attached.
     */
    private int state = STATE_CONTENT;

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private ViewManager(View content, ViewManagerCallback callback) {
        this.content = content;
        this.callback = callback;
    }

    public static ViewManager create(View content, ViewManagerCallback callback, boolean loadingOnStart) {
        ViewManager manager = new ViewManager(content, callback);
        if (loadingOnStart) {
            manager.showLoading();
        }
        return manager;
    }

    public void showLoading() {
        show(STATE_LOADING, null);
    }

    public void showEmpty() {
        // A null callback leaves the message blank.
        show(STATE_EMPTY, callback == null ? null : callback.getEmptyText());
    }

    public void showError(String msg) {
        show(STATE_ERROR, msg);
    }

    public void showContent() {
        state = STATE_CONTENT;
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        // Works before any state view exists, only making sure content is visible.
        content.setVisibility(View.VISIBLE);
    }

    public boolean isShowLoading() {
        return state == STATE_LOADING;
    }

    public boolean isShowEmptyOrRetry() {
        return state == STATE_EMPTY || state == STATE_ERROR;
    }

    private void show(int newState, String text) {
        // When content has no ViewGroup parent nothing is shown and the state is left unchanged.
        if (!attach()) {
            return;
        }
        state = newState;
        progress.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
        // Loading shows only the spinner; empty and error show only the message.
        message.setVisibility(newState == STATE_LOADING ? View.GONE : View.VISIBLE);
        message.setText(text == null ? "" : text);
        stateView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private boolean attach() {
        if (stateView != null) {
            return true;
        }
        if (!(content.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        Context context = content.getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // This padding is in raw pixels, not dp.
        message.setPadding(0, 24, 0, 24);
        stateView.addView(progress);
        stateView.addView(message);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps retry only while an error is showing.
                if (state == STATE_ERROR && callback != null) {
                    callback.onRetry();
                }
            }
        });
        // Index plus one places the state view directly after content, so it takes the same slot
        // in the parent's layout order.
        parent.addView(stateView, parent.indexOfChild(content) + 1, content.getLayoutParams());
        return true;
    }
}
