package net.meltefen.viewmanager;

import net.meltefen.mvp.view.BaseView;

/**
 * What a ViewManager's state views say and do: the empty text, and a retry that goes back to the
 * screen.
 */
public class ViewManagerCallback {

    private final BaseView view;
    private String emptyText = "暂无数据";

    public ViewManagerCallback(BaseView view) {
        this.view = view;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void onRetry() {
        if (view != null) {
            view.onRetry();
        }
    }
}
