/*
 * Checks whether a user id is one of four fixed system ids, and opens a contact's company detail
 * screen when that contact is marked as a company and is not a system id.
 */
package com.torrovan.hxim.util;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.activity.CompanyDetailActivity;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

public class MessageClickUtil {

    public static boolean isSystemId(String usrId) {
        return TextUtils.equals(usrId, "00000000010") ||
                TextUtils.equals(usrId, "00000000020") ||
                TextUtils.equals(usrId, "00000000030") ||
                TextUtils.equals(usrId, "00000000040");
    }

    /**
     * 查看好友
     */
    public static void toSeeFriendInfo(Context context, String usrId) {
        ContactUtil contactUtil = new ContactUtil(context);
        EaseUser easeUser = contactUtil.getContact(usrId);
        // The contact is not loaded yet, so a toast asks the user to retry and nothing opens.
        if (easeUser == null) {
            ToastUtil.show(context, "获取资料中，请稍候再试");
            return;
        }

        int usrType = StringUtil.toInt(easeUser.getEx3());
        // ex3 is read as the user type; only type 1 opens the detail screen, passing ex2, and any
        // other type does nothing.
        if (usrType == 1 && !isSystemId(usrId)) {
            CompanyDetailActivity.startMe(context, easeUser.getEx2(), "", "", "", "", "");
        }
    }
}
