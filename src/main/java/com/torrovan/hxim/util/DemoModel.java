/*
 * Acts as the storage layer behind the IM helper: contacts, groups and robots go to UserDao and
 * GroupDao, while settings and account flags go to the PreferenceManager singleton. The contact,
 * group, robot and update-time methods build a new DAO on each call, while the list-valued
 * settings share one lazily created UserDao field. Some settings are also kept in valueCache,
 * keyed by the Key enum: getters read the cache first and fall back to storage, and setters write
 * storage and then the cache. The constructor must run before any other method, because it
 * initialises PreferenceManager, which every preference-backed method reaches through getInstance.
 */
package com.torrovan.hxim.util;

import android.content.ContentResolver;
import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.torrovan.hxim.db.GroupDao;
import com.torrovan.hxim.db.UserDao;
import com.torrovan.hxim.domain.GroupBean;
import com.torrovan.hxim.domain.RobotUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoModel {
	protected Context context = null;
	/**
	 * Holds Boolean values for the sound, vibrate, detail and speaker keys and List<String> for
	 * the list keys; getters cast without checking, so any other type stored under a key fails
	 * with ClassCastException on the next read.
	 */
	private Map<Key, Object> valueCache = new HashMap<>();

	public DemoModel(Context ctx){
		context = ctx;
		// This must precede every PreferenceManager.getInstance() call below.
		PreferenceManager.init(context);
	}

	//*****************************联系人------开始***********************************************
	/**
	 * save contact list
	 */
	boolean saveContactList(List<EaseUser> contactList) {
		// Returns true whatever the DAO call did.
		UserDao dao = new UserDao(context);
		dao.saveContactList(contactList);
		return true;
	}

	/**
	 * get contact list 获取联系人列表
	 */
	Map<String, EaseUser> getContactList() {
		UserDao dao = new UserDao(context);
		return dao.getContactList();
	}

	/**
	 * get each contact 获取单个联系人
	 * 查询联系人实体值
	 */
	EaseUser getContact(String username){
	    UserDao dao = new UserDao(context);
		return dao.getContact(username);
	}

	/**
	 * 保存联系人
	 */
	void saveContact(EaseUser user) {
		UserDao dao = new UserDao(context);
		dao.saveContact(user);
	}

	void saveContact(ContentResolver resolver, EaseUser model, boolean notify) {
		UserDao dao = new UserDao(context);
		dao.saveContact(resolver, model, notify);
	}
	//*****************************联系人------完成***********************************************

	//*****************************群组------开始***********************************************

	/**
	 * get group list 获取群组列表
	 */
	Map<String, GroupBean> getGroupList() {
		GroupDao dao = new GroupDao(context);
		return dao.getGroupList();
	}

	void saveGroupList(List<GroupBean> groupBeans){
		GroupDao dao = new GroupDao(context);
		dao.saveGroupList(groupBeans);
	}

	/**
	 * 获取群组
	 */
	GroupBean getGroup(String group_name){
		// The argument goes to GroupDao.getGroupById, so callers pass a group id.
		GroupDao dao = new GroupDao(context);
		return dao.getGroupById(group_name);
	}

	GroupBean getPublicGroup(){
		GroupDao dao = new GroupDao(context);
		return dao.getPublicGroup();
	}

	void saveGroup(GroupBean groupBean){
		GroupDao dao = new GroupDao(context);
		dao.saveGroup(groupBean);
	}

	void saveGroup(ContentResolver resolver, GroupBean groupBean, boolean notify) {
		GroupDao dao = new GroupDao(context);
		dao.saveGroup(resolver, groupBean, notify);
	}

	private boolean isGroupExit(GroupBean model) {
		return false;
	}

	//*****************************群组------完成***************-----------------------

    /**
     * 保存当前用户用户名
     */
	void setCurrentUserName(String userName) {
		PreferenceManager.getInstance().setCurrentUserName(userName);
	}

    /**
     * 获取当前用户用户名
     */
	String getCurrentUsernName() {
		return PreferenceManager.getInstance().getCurrentUsername();
	}

	/**
	 * 获取账户机器人
	 */
	Map<String, RobotUser> getRobotList(){
		UserDao dao = new UserDao(context);
		return dao.getRobotUser();
	}
	public boolean saveRobotList(List<RobotUser> robotList){
		UserDao dao = new UserDao(context);
		dao.saveRobotUser(robotList);
		return true;
	}

	public void setUpdateTime(long ms){
		UserDao dao = new UserDao(context);
		dao.setUpdateTime(ms);
	}

	public long getUpdateTime(){
		UserDao dao = new UserDao(context);
		return dao.getUpdateTime();
	}

	public void setSettingMsgNotification(boolean value) {
		PreferenceManager.getInstance().setSettingMsgNotification(value);
		valueCache.put(Key.VibrateAndPlayToneOn, value);
	}
	
	public boolean getSettingMsgNotification() {
	    // The first call reads PreferenceManager and caches the result; later calls never read it
	    // again, so only changes made through setSettingMsgNotification are seen afterwards.
	    Object val = valueCache.get(Key.VibrateAndPlayToneOn);
	    
	    if(val == null){
	        val = PreferenceManager.getInstance().getSettingMsgNotification();
	        valueCache.put(Key.VibrateAndPlayToneOn, val);
	    }
	    
		return (Boolean) val;
	}

	public void setSettingShowDetail(boolean value) {
		PreferenceManager.getInstance().setSettingShowDetail(value);
		valueCache.put(Key.ShowDetail, value);
	}

	public boolean getSettingShowDetail() {
	    Object val = valueCache.get(Key.ShowDetail);

	    if(val == null){
	        val = PreferenceManager.getInstance().getSettingShowDetail();
	        valueCache.put(Key.ShowDetail, val);
	    }

		return (Boolean) val;
	}
	
	
	public void setSettingMsgSound(boolean value) {
		PreferenceManager.getInstance().setSettingMsgSound(value);
		valueCache.put(Key.PlayToneOn, value);
	}
	public boolean getSettingMsgSound() {
        Object val = valueCache.get(Key.PlayToneOn);
        
        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgSound();
            valueCache.put(Key.PlayToneOn, val);
        }

		return (Boolean) val;
	}

	public void setSettingMsgVibrate(boolean value) {
		PreferenceManager.getInstance().setSettingMsgVibrate(value);
		valueCache.put(Key.VibrateOn, value);
	}
    public boolean getSettingMsgVibrate() {
        Object val = valueCache.get(Key.VibrateOn);
        
        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgVibrate();
            valueCache.put(Key.VibrateOn, val);
        }

		return (Boolean) val;
	}

	public void setSettingMsgSpeaker(boolean value) {
		PreferenceManager.getInstance().setSettingMsgSpeaker(value);
		valueCache.put(Key.SpakerOn, value);
	}
    /**
     * Package-private, unlike the other setting getters; it uses the same read-through caching
     * under SpakerOn.
     */
    boolean getSettingMsgSpeaker() {
        Object val = valueCache.get(Key.SpakerOn);

        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgSpeaker();
            valueCache.put(Key.SpakerOn, val);
        }

		return (Boolean) val;
	}

	/**
	 * Shared, lazily created DAO used only by the list-valued methods below; none of the
	 * constructors sets it, so each of those methods checks for null first.
	 */
	private UserDao dao;

	public void setDisabledGroups(List<String> groups) {
		if(dao == null)
			dao = new UserDao(context);
		// Copies the caller's list so the removals below never change it.
		List<String> longGroups = new ArrayList<>();
		longGroups.addAll(groups);
		synchronized(longGroups){
			// Drops every group in the at-me group set; the i-- after a removal keeps the index on
			// the element that slid down. For example, with [a,b,c] and b at-me, b is removed at
			// i=1, i drops to 0, and the loop's i++ makes it 1, which is now c.
			for(int i=0; i< longGroups.size(); i++){
				String group = longGroups.get(i);
				if(EaseAtMessageHelper.get().getAtMeGroups().contains(group)){
					longGroups.remove(i);
					i--;
				}
			}
		}
		dao.setDisabledGroups(longGroups);
		// The cache gets the filtered copy, matching what was written to the DAO.
		valueCache.put(Key.DisabledGroups, longGroups);
	}
    
    public void addDisableGroup(String groupId){
        // getDisabledGroups returns the cached list itself, so this edits it in place without
        // adding duplicates; the put stores the same reference and the DAO write persists it.
        List<String> list = getDisabledGroups();
        if(!list.contains(groupId)){
            list.add(groupId);
        }
        if(dao == null)
            dao = new UserDao(context);
        valueCache.put(Key.DisabledGroups, list);
        dao.setDisabledGroups(list);
    }
    
    public void removeDisableGroup(String groupId){
        List<String> list = getDisabledGroups();
        // A null from getDisabledGroups is passed on unchanged to the cache and the DAO, and
        // list.remove deletes only the first matching entry.
        if(list != null){
            list.remove(groupId);
        }
        if(dao == null)
            dao = new UserDao(context);
        valueCache.put(Key.DisabledGroups, list);
        dao.setDisabledGroups(list);
    }
    
	public List<String> getDisabledGroups() {
        Object val = valueCache.get(Key.DisabledGroups);

        // A null entry means "not loaded", so if the DAO returns null, it is asked again on the
        // next call.
        if(val == null){
            if(dao == null)
                dao = new UserDao(context);
            val = dao.getDisabledGroups();
            valueCache.put(Key.DisabledGroups, val);
        }
        
		return (List<String>) val;
	}
	
	public void addStickId(String id){
	    // Like addDisableGroup, this edits the cached list from getStickIds, skips repeated ids
	    // and then persists the list.
	    List<String> ids = getStickIds();
        if(!ids.contains(id)){
            ids.add(id);
        }
        if(dao == null)
            dao = new UserDao(context);

        valueCache.put(Key.StickIds, ids);
		dao.setStickIds(ids);
	}
	
	public void removeStickId(String id){
        List<String> ids = getStickIds();
        // getStickIds must return a non-null list here, since this call has no null check.
        ids.remove(id);
        if(dao == null)
            dao = new UserDao(context);
        valueCache.put(Key.StickIds, ids);
        dao.setStickIds(ids);
    }
	
	public List<String> getStickIds(){
	    Object val = valueCache.get(Key.StickIds);

        if(val == null){
            if(dao == null)
                dao = new UserDao(context);
            val = dao.getStickIds();
            valueCache.put(Key.StickIds, val);
        }
        
	    return (List<String>) val;
	}


	public void addJoinRoom(String roomId) {
		// Join and follow rooms follow the same pattern of editing the cached list and then
		// writing it with setJoinRomms or setFollowRomms.
		List<String> list = getJoinRooms();
		if (!list.contains(roomId)) {
			list.add(roomId);
		}
		if (dao == null)
			dao = new UserDao(context);
		valueCache.put(Key.JoinRooms, list);

		dao.setJoinRomms(list);
	}

	public List<String> getJoinRooms() {
		Object val = valueCache.get(Key.JoinRooms);

		if (val == null) {
			if (dao == null)
				dao = new UserDao(context);
			val = dao.getJoinRooms();
			valueCache.put(Key.JoinRooms, val);
		}

		return (List<String>) val;
	}

	public void addFollowRoom(String roomId) {
		List<String> list = getFollowRooms();
		if (!list.contains(roomId)) {
			list.add(roomId);
		}
		if (dao == null)
			dao = new UserDao(context);
		valueCache.put(Key.FollowRooms, list);
		dao.setFollowRomms(list);
	}


	public List<String> getFollowRooms() {
		Object val = valueCache.get(Key.FollowRooms);

		if (val == null) {
			if (dao == null)
				dao = new UserDao(context);
			val = dao.getFollowRooms();
			valueCache.put(Key.FollowRooms, val);
		}

		return (List<String>) val;
	}


	/**
	 * Caches the caller's own list, not a copy, so later changes the caller makes show up in
	 * getDisabledIds until this key is set again.
	 */
	public void setDisabledIds(List<String> ids){
		if(dao == null){
			dao = new UserDao(context);
		}
		dao.setDisabledIds(ids);
		valueCache.put(Key.DisabledIds, ids);
	}
	
	List<String> getDisabledIds() {
        Object val = valueCache.get(Key.DisabledIds);

	    if(val == null){
            if(dao == null){
                dao = new UserDao(context);
            }
            val = dao.getDisabledIds();
            valueCache.put(Key.DisabledIds, val);
	    }
	    
		return (List<String>) val;
	}
	
	/**
	 * These sync flags are not cached and go straight to PreferenceManager on each call.
	 */
	void setGroupsSynced(boolean synced){
	    PreferenceManager.getInstance().setGroupsSynced(synced);
	}
	
	boolean isGroupsSynced(){
	   return   PreferenceManager.getInstance().isGroupsSynced();
	}
	
	void setContactSynced(boolean synced){
	    PreferenceManager.getInstance().setContactSynced(synced);
	}
	
	boolean isContactSynced(){
	    return PreferenceManager.getInstance().isContactSynced();
	}
	
	void setBlacklistSynced(boolean synced){
	    PreferenceManager.getInstance().setBlacklistSynced(synced);
	}
	
	boolean isBacklistSynced(){
	    return PreferenceManager.getInstance().isBacklistSynced();
	}
	
	public void allowChatroomOwnerLeave(boolean value) {
		PreferenceManager.getInstance().setSettingAllowChatroomOwnerLeave(value);
	}

	boolean isChatroomOwnerLeaveAllowed() {
		return PreferenceManager.getInstance().getSettingAllowChatroomOwnerLeave();
	}

	public void setDeleteMessagesAsExitGroup(boolean value) {
		PreferenceManager.getInstance().setDeleteMessagesAsExitGroup(value);
	}

	boolean isDeleteMessagesAsExitGroup() {
		return PreferenceManager.getInstance().isDeleteMessagesAsExitGroup();
	}

	public void setAutoAcceptGroupInvitation(boolean value) {
		PreferenceManager.getInstance().setAutoAcceptGroupInvitation(value);
	}

	boolean isAutoAcceptGroupInvitation() {
		return PreferenceManager.getInstance().isAutoAcceptGroupInvitation();
	}
	
	public void setAdaptiveVideoEncode(boolean value) {
        PreferenceManager.getInstance().setAdaptiveVideoEncode(value);
    }

    boolean isAdaptiveVideoEncode() {
        return PreferenceManager.getInstance().isAdaptiveVideoEncode();
    }

    public void setPushCall(boolean value) {
        PreferenceManager.getInstance().setPushCall(value);
    }

    public boolean isPushCall() {
        return PreferenceManager.getInstance().isPushCall();
    }
    
    public void setRestServer(String restServer){
        PreferenceManager.getInstance().setRestServer(restServer);
    }
    
    public String getRestServer(){
        return PreferenceManager.getInstance().getRestServer();
    }
    
    public void setIMServer(String imServer){
        PreferenceManager.getInstance().setIMServer(imServer);
    }
    
    public String getIMServer(){
        return PreferenceManager.getInstance().getIMServer();
    }
    
    public void enableCustomServer(boolean enable){
        PreferenceManager.getInstance().enableCustomServer(enable);
    }
    
    public boolean isCustomServerEnable(){
        return PreferenceManager.getInstance().isCustomServerEnable();
    }

    
    public void enableCustomAppkey(boolean enable){
        PreferenceManager.getInstance().enableCustomAppkey(enable);
    }
    
    public boolean isCustomAppkeyEnabled(){
        return PreferenceManager.getInstance().isCustomAppkeyEnabled();
    }
    
    public void setCustomAppkey(String appkey){
        PreferenceManager.getInstance().setCustomAppkey(appkey);
    }
    
    public String getCutomAppkey(){
        return PreferenceManager.getInstance().getCustomAppkey();
    }
    
    public void setTransfeFileByUser(boolean enable){
        PreferenceManager.getInstance().setTransferFileByUser(enable);
    }
    
    public boolean isSetTransferFileByUser(){
        return PreferenceManager.getInstance().isSetTransferFileByUser();
    }
    
    public void setAutodownloadThumbnail(boolean enable){
        PreferenceManager.getInstance().setAudodownloadThumbnail(enable);
    }
    
    public boolean isSetAutodownloadThumbnail(){
        return PreferenceManager.getInstance().isSetAutodownloadThumbnail();
    } 
    
    /**
     * Each constant names one valueCache slot; the sync flags, server settings and app-key
     * settings have no key and are never cached.
     */
    private enum Key{
        ShowDetail,
        VibrateAndPlayToneOn,
        VibrateOn,
        PlayToneOn,
        SpakerOn,
        DisabledGroups,
        DisabledIds,
        StickIds,
		//已加入（join）
		JoinRooms,
		//已关注（follow）
		FollowRooms
    }
}
