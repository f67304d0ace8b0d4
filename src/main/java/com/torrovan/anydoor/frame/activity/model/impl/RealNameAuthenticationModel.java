/*
 * Sends images to an external OCR endpoint rather than the app's own server. postOcr adds a
 * caller-chosen ocrType and detectRisk "true", and postBankcardOcr posts to a bankcard path
 * without those two parts. Both send fixed app id and key parts and set imageType to "URL", so the
 * image argument goes out as a URL string. Both methods write the same manager field, so
 * getOkhttpManager returns whichever ran last.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IRealNameAuthenticationModel;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public class RealNameAuthenticationModel extends BaseModel implements IRealNameAuthenticationModel {
    /**
     * Null until either OCR method runs.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postOcr(String image, int ocrType, HttpCallback httpCallback){
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("appId", "YOUR_APP_ID", OkHttpManager.Type.STRING));
        list.add(new DataPart("appKey", "YOUR_APP_KEY", OkHttpManager.Type.STRING));
        list.add(new DataPart("imageType", "URL", OkHttpManager.Type.STRING));
        list.add(new DataPart("image", image, OkHttpManager.Type.STRING));
        // ocrType is sent as its decimal text, so 1 becomes "1", and this method does not check
        // its range.
        list.add(new DataPart("ocrType", String.valueOf(ocrType), OkHttpManager.Type.STRING));
        list.add(new DataPart("detectRisk", "true", OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.253.com/open/i/ocr/id-ocr-cl", list, httpCallback);
    }


    @Override
    public void postBankcardOcr(String image, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        list.add(new DataPart("appId", "YOUR_APP_ID", OkHttpManager.Type.STRING));
        list.add(new DataPart("appKey", "YOUR_APP_KEY", OkHttpManager.Type.STRING));
        list.add(new DataPart("imageType", "URL", OkHttpManager.Type.STRING));
        list.add(new DataPart("image", image, OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.253.com/open/i/ocr/bankcard", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
