/*
 * Collects string key constants in the nested KEY interface; as interface fields they are
 * implicitly public, static and final.
 */
package com.torrovan.anydoor.util;

public interface SPDefine {

    interface KEY {
        String USER_PHONE = "user_phone";
        String USER_INFO = "user_info";
        String Flag_Guide_VersionCode = "versionCode";
        String PathModel = "PathModel";
        String DEVICE_TOKEN= "deviceToken";
        String isLogout = "logOut";//是否退出登录
    }
}
