package net.meltefen.mvp.present;

import android.content.Context;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.view.BaseListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a list page by page: getUrl() and setParamMap() describe the request, createGetListHelper()
 * makes the request object whose callbacks end in handleData() / onCallBackError(). A presenter whose
 * helper is null loads through its own methods and calls handleData() itself, with the whole list, so
 * it has no next page.
 */
public abstract class ListPresent<T, V extends BaseListView<T>> extends BasePresent<V> {

    public static final int PAGE_SIZE = 20;

    protected int page = 1;
    protected int pageSize = PAGE_SIZE;

    public ListPresent(Context context, V view) {
        super(context, view);
    }

    protected abstract String getUrl();

    protected abstract void setParamMap(Map<String, String> paramMap);

    protected abstract ListHelper<T> createGetListHelper();

    @Override
    public void loadData() {
        page = 1;
        request();
    }

    public void onRefresh() {
        loadData();
    }

    public void loadMore() {
        page++;
        request();
    }

    private void request() {
        ListHelper<T> helper = createGetListHelper();
        if (helper == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        setParamMap(map);
        if (!map.containsKey("page")) {
            map.put("page", String.valueOf(page));
        }
        if (!map.containsKey("page_size")) {
            map.put("page_size", String.valueOf(pageSize));
        }
        helper.excute(getUrl(), map, this);
    }

    protected void handleData(List<T> list) {
        V view = getMvpView();
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (page <= 1) {
            view.onRefreshData(list);
            if (list == null || list.isEmpty()) {
                view.showEmpty();
            }
        } else {
            view.onLoadMoreData(list);
        }
        view.hasMoreData(list != null && list.size() >= pageSize && createGetListHelper() != null);
    }

    protected void onCallBackError(int code, String msg) {
        if (page > 1) {
            page--;
        }
        V view = getMvpView();
        if (view != null) {
            view.showError(code, msg);
        }
    }
}
