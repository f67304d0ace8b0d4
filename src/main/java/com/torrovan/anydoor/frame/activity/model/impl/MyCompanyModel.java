/*
 * Both methods post to the same URL. getData sends only the access key and get_info set to "1",
 * while postData sends an expected date, the reasons list and an ask text, with no get_info. They
 * share one manager field, so getOkhttpManager returns whichever request ran last.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IMyCompanyModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class MyCompanyModel extends BaseModel implements IMyCompanyModel {
    /**
     * Null until either getData or postData runs.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String accessKey, String getInfo, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        // This part is what sets a getData request apart from postData, since both go to the same
        // URL.
        list.add(new DataPart("get_info", "1", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/resign", list, httpCallback);
    }

    @Override
    public void postData(String accessKey, String expectedQuitDate, ArrayList<String> reasons, String ask, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("expected_quit_date", expectedQuitDate, OkHttpManager.Type.STRING));
        // Each reason becomes its own "reasons[]" part in list order, so ["a","b"] yields two
        // parts. An empty list sends none, and a null list throws NullPointerException in the
        // for-each.
        for (String reason : reasons) {
            list.add(new DataPart("reasons[]", reason, OkHttpManager.Type.STRING));
        }
        list.add(new DataPart("ask", ask, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/resign", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
