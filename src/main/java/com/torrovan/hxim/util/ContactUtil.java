/*
 * Serves contact and group display data from the local cache held by DemoHelper, and fetches from
 * the HTTP API any entry that is missing or incomplete, saving the result back. The getters return
 * whatever the cache holds right away, possibly null, so fetched data only shows up on a later
 * call. Server fetches are deduplicated and throttled, with separate in-flight and waiting lists
 * for users and for groups. Each finished request, whether it succeeds or fails, pulls the next
 * waiting id.
 */
package com.torrovan.hxim.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ImUser;
import com.torrovan.hxim.domain.GroupBean;
import com.torrovan.hxim.util.Constant.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.Payment;
import net.meltefen.http.ApiRequest;
import net.meltefen.image.ImageLoader;

/**
 * 联系人与群组信息的获取与缓存
 */
public class ContactUtil implements Payment.Payable {
    private final Context context;
    private final int Action_User = 1;
    private final int Action_Group = 2;

    public ContactUtil(Context context) {
        this.context = context;
    }

    /**
     * Starts a fetch when the contact is absent or lacks a nickname or avatar, then still returns
     * the old value, so a contact with no avatar is requested again on every call until the server
     * supplies one.
     */
    public EaseUser getContact(String username) {
        EaseUser contact = DemoHelper.getInstance().getContact(username);
        if (contact == null || TextUtils.isEmpty(contact.getNickname()) ||
                TextUtils.isEmpty(contact.getAvatar())) {
            getContactFromServer(username);
        }
        return contact;
    }

    /**
     * A group counts as incomplete when groupid or grouptype is empty.
     */
    public GroupBean getGroup(String groupId) {
        GroupBean group = DemoHelper.getInstance().getGroup(groupId);
        if (group == null || TextUtils.isEmpty(group.groupid) ||
                TextUtils.isEmpty(group.grouptype)) {
            getGroupFromServer(groupId);
        }
        return group;
    }

    public void setUserAvatar(String username,ImageView imageView){
        EaseUser contact = getContact(username);
        if(contact==null){
            imageView.setImageResource(R.mipmap.head_default);
        }else{
            ImageLoader.loadImageWithDefault(context,contact.getAvatar(),imageView,R.mipmap.head_default);
        }
    }

    /**
     * Falls back to the username when nothing is cached; otherwise returns EaseUser's show name
     * rather than the raw nickname.
     */
    public String getNickByName(String username){
        EaseUser contact = getContact(username);
        if(contact==null){
            return username;
        }else{
            return contact.getShowName();
        }
    }

    public String getNick(String username){
        EaseUser contact = getContact(username);
        // Unlike getNickByName, a cached contact with an empty nickname yields an empty string
        // here, not the username.
        return contact == null ? username : contact.getNickname();
    }

    public void setGroupLogo(String groupId, ImageView imageView) {
        GroupBean group = getGroup(groupId);
        if (group == null) {
            imageView.setImageResource(R.drawable.ease_groups_icon);
        } else {
            ImageLoader.loadImageWithDefault(context, group.grouplogo,
                    imageView, R.drawable.ease_groups_icon);
        }
    }

    /**
     * Name order is the cached GroupBean name, then the IM SDK group's name, then the id itself;
     * for example, an id "g1" known to neither comes back as "g1".
     */
    public String getGroupNick(String groupId) {
        GroupBean group = getGroup(groupId);
        if (group == null) {
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
            if(emGroup!=null){
                groupId = emGroup.getGroupName();
            }
        } else {
            groupId = group.groupname;
        }
        return groupId;
    }

    private List<String> willLoadGroupList = new ArrayList<>();
    List<String> loadingGroupList = new ArrayList<>();
    public synchronized void getGroupFromServer(String groupId){
        // With more than five ids in flight (that is, six), a new id goes into the waiting list
        // instead of being requested, unless it is already in flight or waiting.
        if(loadingGroupList.size()>5){
            if(!loadingGroupList.contains(groupId)&&!willLoadGroupList.contains(groupId)){
                willLoadGroupList.add(groupId);
            }
            return;
        }
        // Below the limit, an id already in flight or waiting is skipped, so each id holds at most
        // one request or one queue slot at a time.
        if(loadingGroupList.contains(groupId) || willLoadGroupList.contains(groupId)){
            return;
        }
        loadingGroupList.add(groupId);
        loadGroupData(groupId);

    }

    private List<String> willLoadUserList = new ArrayList<>();
    List<String> loadingUserList = new ArrayList<>();
    public synchronized void getContactFromServer(String username){
        if(loadingUserList.size()>5){
            if(!loadingUserList.contains(username)&&!willLoadUserList.contains(username)){
                willLoadUserList.add(username);
            }
            return;
        }
        if(loadingUserList.contains(username)|| willLoadUserList.contains(username)){
            return;
        }
        loadingUserList.add(username);
        loadData(username);
    }

    /*刷新好友接口*/
    private synchronized void loadData(final String userName) {
        // Every callback path must remove userName from loadingUserList and call loadNextUser; a
        // path that skipped this would hold a slot forever, and once six slots were held, new ids
        // would only be queued.
        ApiRequest<ImUser> request = new ApiRequest<ImUser>(context) {

            @Override
            public void onSuccess(ImUser bean) {
                if (bean == null) {
                    loadingUserList.remove(userName);
                    loadNextUser();
                    return;
                }

                EaseUser easeUser = new EaseUser(userName);
                // 规则： 真实姓名》昵称
                String nickname = "";
                // The real name wins over the nickname; if both are empty, an empty nickname is
                // stored, which makes getContact request this user again on its next call.
                if (!TextUtils.isEmpty(bean.real_name)) {
                    nickname = bean.real_name;
                } else if (!TextUtils.isEmpty(bean.nick_name)) {
                    nickname = bean.nick_name;
                }
                easeUser.setNickname(nickname);
                easeUser.setAvatar(bean.head_img);
                // ex1 records DemoHelper's update time as text and ex2 the bean's ente_id. ex3
                // stores "2" (SystemUser) when MessageClickUtil.isSystemId accepts the login name,
                // otherwise bean.user_type as text.
                easeUser.setEx1(DemoHelper.getInstance().getUpdateTime() + "");//刷新账户时间
                easeUser.setEx2(bean.ente_id);
                easeUser.setEx3(MessageClickUtil.isSystemId(bean.login_name) ? UserType.SystemUser + "" : bean.user_type + "");//是否是账户的类型
                easeUser.setRemark(bean.contact_name);// 解析出来的bean，contact_name就是备注
                easeUser.setService(true);

                DemoHelper.getInstance().saveContact(context.getContentResolver(),easeUser);

                loadingUserList.remove(userName);

                loadNextUser();
            }

            @Override
            public void errCallBack(int code, String msg) {
                loadingUserList.remove(userName);
                loadNextUser();

            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("user_id", userName);
        request.excute("https://api.im-login.example/im_user/get_user_info", map, this);
    }

    /*刷新群组接口*/
    private synchronized void loadGroupData(final String groupId) {
        ApiRequest<GroupBean> request = new ApiRequest<GroupBean>(context) {

            @Override
            public void onSuccess(GroupBean bean) throws Exception {
                DemoHelper.getInstance().saveGroup(context.getContentResolver(),bean);
                loadingGroupList.remove(groupId);
                loadNextGroup();
            }

            @Override
            public void errCallBack(int code, String msg) {
                loadingGroupList.remove(groupId);
                loadNextGroup();
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("im_groupid", groupId);
        request.excute("https://api.im-login.example/im_group/get_group_info", map, this);
    }

    final synchronized void loadNextUser() {
        // The id leaves the waiting list before getContactFromServer runs, because that method
        // ignores ids still in willLoadUserList. If six are still in flight, the id simply goes
        // back to the end of the queue.
        if (willLoadUserList.size() > 0) {
            this.getContactFromServer(this.willLoadUserList.remove(0));
        }
    }

    /**
     * Same hand-off as loadNextUser, for groups.
     */
    final synchronized void loadNextGroup() {
        if (willLoadGroupList.size() > 0) {
            this.getGroupFromServer(this.willLoadGroupList.remove(0));
        }
    }
}
