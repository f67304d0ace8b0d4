package net.meltefen.mvp.present;

import android.content.Context;

import net.meltefen.http.Payment;

/**
 * Presenter base: holds the context and the view it reports to. It also owns the requests it sends.
 */
public class BasePresent<V> implements Payment.Payable {

    protected Context mContext;
    private V mvpView;

    public BasePresent(Context context, V view) {
        this.mContext = context;
        this.mvpView = view;
    }

    public V getMvpView() {
        return mvpView;
    }

    public void loadData() {
    }
}
