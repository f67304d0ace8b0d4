/*
 * Declares a post carrying token, timestamp, a list of image strings and a company name, a paged
 * fetch by token, and an OkHttpManager getter.
 */
package com.torrovan.anydoor.frame.activity.model;

import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;

import java.util.ArrayList;

public interface IMyCompanyModel {
    void postData(String token, String timestamp, ArrayList<String> images , String companyName,HttpCallback callback);
    void getData(String token,String page,HttpCallback callback);
    OkHttpManager getOkhttpManager();
}
