/*
 * Loads the impression labels of one enterprise and hands them to the view as an array; they
 * arrive as a single pipe-separated string. setEnteId must run before loadData, because the id is
 * read when the request map is built and the field stays null until set.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.mvp.view.EnteTagView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

public class EnteTagPresent extends BasePresent<EnteTagView> {

    private String ente_id;

    public EnteTagPresent(Context context, EnteTagView mvpView) {
        super(context, mvpView);
    }

    public void setEnteId(String ente_id) {
        this.ente_id = ente_id;
    }

    @Override
    public void loadData() {
        ApiRequest<String> request = new ApiRequest<String>(mContext) {
            @Override
            public void onSuccess(String data) throws Exception {
                // Null or empty data is reported as an error with code 0 instead of an empty tag
                // list.
                if (TextUtils.isEmpty(data)) {
                    getMvpView().showError(0, "暂无公司印象标签");
                } else {
                    // The pipe is escaped because split takes a regex. For example, "a||b|" gives
                    // ["a", "", "b"], since split drops trailing empty strings.
                    getMvpView().setTags(data.split("\\|"));
                    if (getMvpView().isShowLoading()) {
                        getMvpView().hideLoading();
                    }
                }
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // Errors reach the view only while its loading state is shown; at any other time
                // they are ignored.
                if (getMvpView().isShowLoading()) {
                    getMvpView().showError(code, msg);
                }
            }
        };
        Map<String, String> map = new HashMap<String, String>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("module", "ente");
        map.put("ente_id", ente_id);
        request.excute("http://api.service.example/common/labels", map, this);
    }
}
