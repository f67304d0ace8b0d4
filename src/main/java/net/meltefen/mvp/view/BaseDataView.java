package net.meltefen.mvp.view;

/**
 * A screen that shows one loaded record.
 */
public interface BaseDataView<T> extends BaseView {

    void setViewData(T data);
}
