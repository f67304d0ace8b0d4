/*
 * Loads a page of records from the laborSellteLog path, which is also the path MyTaxModel uses for
 * status 5, but here with a page size of 20, type "1" and a ts/si signature computed on each call.
 * The manager for the latest request is kept for getOkhttpManager.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IWagesListModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class WagesListModel extends BaseModel implements IWagesListModel {
    private OkHttpManager okhttpManager;

    @Override
    public void getData(String accessKey, String page, HttpCallback httpCallback) {
        long t = System.currentTimeMillis() / 1000;
        String ts = String.valueOf(t);
        // This follows the same scheme as RealNameAuthentication2Model: t = 12345 hashes "12345"
        // followed by the fixed constant, and the result is lowercased.
        String si = StringUtil.md5(t + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA);
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("page", page, OkHttpManager.Type.STRING));
        // The page size is 20 here, against 15 in the other list models.
        list.add(new DataPart("page_size", "20", OkHttpManager.Type.STRING));
        list.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        list.add(new DataPart("si", si, OkHttpManager.Type.STRING));
        // type is always "1" from this method.
        list.add(new DataPart("type", "1", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/laborSellteLog", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
