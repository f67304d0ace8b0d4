/*
 * loadData gathers request parameters from the subclass, gets a new request object from
 * createGetModelHelper, and runs it against getUrl with this presenter. onLoadSuccess and
 * onLoadFail pass the outcome to the view, and do nothing once the view is null.
 */
package net.meltefen.mvp.present;

import android.content.Context;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.view.BaseDataView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one record (by id) and hands it to the view.
 */
public abstract class BaseModelPresent<T, V extends BaseDataView<T>> extends BasePresent<V> {

    /**
     * Only stored here; subclasses may read it when building parameters.
     */
    protected String id;

    public BaseModelPresent(Context context, V view) {
        super(context, view);
    }

    public void setId(String id) {
        this.id = id;
    }

    protected abstract String getUrl();

    protected abstract void setParamMap(Map<String, String> paramMap);

    protected abstract ApiRequest<T> createGetModelHelper();

    @Override
    public void loadData() {
        // A new map on each load, so parameters from an earlier call never carry over.
        Map<String, String> map = new HashMap<>();
        setParamMap(map);
        createGetModelHelper().excute(getUrl(), map, this);
    }

    protected void onLoadSuccess(T data) {
        V view = getMvpView();
        // The view may be gone when the response arrives; the result is then dropped.
        if (view != null) {
            view.hideLoading();
            view.setViewData(data);
        }
    }

    protected void onLoadFail(int code, String msg) {
        V view = getMvpView();
        if (view != null) {
            view.showError(code, msg);
        }
    }
}
