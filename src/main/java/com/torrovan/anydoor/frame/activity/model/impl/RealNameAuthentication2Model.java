/*
 * Posts the caller's identity fields, card number and mobile to the auth path, adding a code and
 * its sequence only when a code is given. It signs each request itself: ts is the current time in
 * whole seconds and si is the lowercased MD5 of that number joined with a fixed constant text.
 * Both are computed per call, so every request carries a fresh pair. The manager used is kept for
 * getOkhttpManager.
 */
package com.torrovan.anydoor.frame.activity.model.impl;

import com.torrovan.anydoor.frame.activity.model.IRealNameAuthentication2Model;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class RealNameAuthentication2Model extends BaseModel implements IRealNameAuthentication2Model{
    /**
     * Null until postRealName runs and replaced on each call.
     */
    private OkHttpManager okhttpManager;

    @Override
    public void postRealName(String accessKey, String idNo, String name, String cardNo, String mobile,
                             String address, String gender, String issuedby, String birth, String race, String front,
                             String back, String issuingDate, String expiryDate, String code, String codeSeq, HttpCallback httpCallback) {
        ArrayList<DataPart> list = new ArrayList<>();
        // Integer division drops the milliseconds, so 12345678 ms gives t = 12345 and ts "12345".
        long t = System.currentTimeMillis() / 1000;
        String ts = String.valueOf(t);
        // t is turned into decimal text before the concatenation, so the hashed input is "12345"
        // followed by the constant. The locale is fixed, so lowercasing does not depend on the
        // device locale.
        String si = StringUtil.md5(t + "YOUR_SIGN_SALT").toLowerCase(Locale.CHINA);
        // ts and si are both derived from the same t, so they always describe the same second.
        list.add(new DataPart("ts", ts, OkHttpManager.Type.STRING));
        list.add(new DataPart("si", si, OkHttpManager.Type.STRING));
        list.add(new DataPart("ak", accessKey, OkHttpManager.Type.STRING));
        list.add(new DataPart("idNo", idNo, OkHttpManager.Type.STRING));
        list.add(new DataPart("name", name, OkHttpManager.Type.STRING));
        list.add(new DataPart("cardNo", cardNo, OkHttpManager.Type.STRING));
        list.add(new DataPart("mobile", mobile, OkHttpManager.Type.STRING));
        list.add(new DataPart("address", address, OkHttpManager.Type.STRING));
        list.add(new DataPart("gender", gender, OkHttpManager.Type.STRING));
        list.add(new DataPart("issuedby", issuedby, OkHttpManager.Type.STRING));
        list.add(new DataPart("birth", birth, OkHttpManager.Type.STRING));
        list.add(new DataPart("race", race, OkHttpManager.Type.STRING));
        list.add(new DataPart("front", front, OkHttpManager.Type.STRING));
        list.add(new DataPart("back", back, OkHttpManager.Type.STRING));
        list.add(new DataPart("issuingDate", issuingDate, OkHttpManager.Type.STRING));
        list.add(new DataPart("expiryDate", expiryDate, OkHttpManager.Type.STRING));
        // code and code_seq are sent together only when StringUtil.isEmpty reports code as
        // non-empty. codeSeq itself is not checked, so it can go out empty alongside a non-empty
        // code.
        if(!StringUtil.isEmpty(code)){
            list.add(new DataPart("code", code, OkHttpManager.Type.STRING));
            list.add(new DataPart("code_seq", codeSeq, OkHttpManager.Type.STRING));
        }
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.workhub.example/user/auth", list, httpCallback);
    }

    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
