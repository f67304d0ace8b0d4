// Stand-in for the Hyphenate IM SDK's EMGroup: a group known to the group manager.
package com.hyphenate.chat;

public class EMGroup {

    final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
