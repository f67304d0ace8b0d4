package net.meltefen.mvp.view;

/**
 * What every screen shows while its data comes and goes: loading, empty and error states.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    boolean isShowLoading();

    void showEmpty();

    void showError(int code, String msg);

    boolean isShowEmptyOrRetry();

    void onRetry();
}
