// Stand-in for the Hyphenate IM SDK's EMGroupManager: the groups the logged-in user has joined, as the stand-in
// backend holds them. getJoinedGroupsFromServer asks it (with `anydoor.server` set; unset, the groups known so far):
//
//   GET <server>/im/groups?user=<logged-in user name>
//     answer: {"code":0,"msg":"ok","data":[{"groupid":"<id>","groupname":"<name>"}, ...]}
//
// and keeps the answer for getGroup; a failed request or a non-zero code throws HyphenateException.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMGroupManager {

    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();

    EMGroupManager() {
    }

    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String server = EMChatManager.server();
        if (server != null) {
            JsonObject root;
            try {
                String user = EMChatManager.encode(EMClient.getInstance().getCurrentUser());
                root = new JsonParser().parse(EMChatManager.http(server + "/im/groups?user=" + user, null)).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, e.toString());
            }
            if (root.get("code").getAsInt() != 0) {
                throw new HyphenateException(root.get("code").getAsInt(), root.get("msg").getAsString());
            }
            groups.clear();
            for (JsonElement e : root.getAsJsonArray("data")) {
                JsonObject group = e.getAsJsonObject();
                String id = group.get("groupid").getAsString();
                groups.put(id, new EMGroup(id, group.get("groupname").getAsString()));
            }
        }
        return new ArrayList<>(groups.values());
    }

    public void loadAllGroups() {
    }
}
