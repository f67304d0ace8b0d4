// Stand-in for EaseUI's EaseAtMessageHelper: the groups holding a message that @-mentions the current user.
// A group message mentions the user when its string attribute "em_at_list" names the user or "ALL".
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    private final Set<String> atMeGroups = Collections.synchronizedSet(new HashSet<String>());

    private EaseAtMessageHelper() {
    }

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String atList = message.getStringAttribute("em_at_list", null);
        String me = EMClient.getInstance().getCurrentUser();
        return atList != null && (atList.contains("ALL") || (me != null && atList.contains(me)));
    }

    public void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }

    public Set<String> getAtMeGroups() {
        return atMeGroups;
    }
}
