// Stand-in for EaseUI's EaseUserUtils: shows a user's name, as EaseUI's user profile provider knows it.
package com.hyphenate.easeui.utils;

import android.widget.TextView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** The provider's user's show name, else the user name itself. */
    public static void setUserNick(String username, TextView textView) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        textView.setText(user == null ? username : user.getShowName());
    }
}
