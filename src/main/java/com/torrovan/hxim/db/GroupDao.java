/*
 * Stores and reads groups for the IM layer. Most methods pass straight to the DemoDBManager
 * singleton. The ContentResolver overload of saveGroup instead writes through GroupProvider, and
 * its caller decides between update and insert; DemoHelper.saveGroup passes whether the group is
 * already stored.
 */
package com.torrovan.hxim.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.torrovan.hxim.domain.GroupBean;

import java.util.List;
import java.util.Map;

/**
 * Facade over the DemoDBManager singleton for the groups table, like UserDao for contacts.
 */
public class GroupDao {
    /**
     * The context is not kept; every call goes to DemoDBManager.getInstance().
     */
    public GroupDao(Context context) {
    }

    public Map<String, GroupBean> getGroupList() {
        return DemoDBManager.getInstance().getGroupList();
    }

    public void saveGroupList(List<GroupBean> groupBeans) {
        DemoDBManager.getInstance().saveGroupList(groupBeans);
    }

    public GroupBean getGroupById(String groupId) {
        return DemoDBManager.getInstance().getGroup(groupId);
    }

    public GroupBean getPublicGroup() {
        return DemoDBManager.getInstance().getPublicGroup();
    }

    public void saveGroup(GroupBean groupBean) {
        DemoDBManager.getInstance().saveGroup(groupBean);
    }

    /**
     * Goes through GroupProvider, so its observers are told. Null fields are left out: an update keeps
     * those columns, an insert (the provider's replace) writes them empty.
     */
    public void saveGroup(ContentResolver contentResolver, GroupBean groupBean, boolean update) {
        ContentValues values = new ContentValues();
        // The id is always written, so an insert keys the row even when every other field is left
        // out.
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_ID, groupBean.groupid);
        if (groupBean.groupname != null) {
            values.put(DbOpenHelper.GROUP_COLUMN_NAME_NAME, groupBean.groupname);
        }
        if (groupBean.grouplogo != null) {
            values.put(DbOpenHelper.GROUP_COLUMN_NAME_LOGO, groupBean.grouplogo);
        }
        if (groupBean.grouptype != null) {
            values.put(DbOpenHelper.GROUP_COLUMN_NAME_TYPE, groupBean.grouptype);
        }
        if (groupBean.ex2 != null) {
            values.put(DbOpenHelper.GROUP_COLUMN_NAME_EX2, groupBean.ex2);
        }
        if (groupBean.ex3 != null) {
            values.put(DbOpenHelper.GROUP_COLUMN_NAME_EX3, groupBean.ex3);
        }

        // The row's uri is the provider's uri string, a slash and the group id.
        Uri uri = Uri.parse(GroupProvider.uriString + "/" + groupBean.groupid);
        // update is taken as given; nothing here checks whether the group is really stored.
        if (update) {
            contentResolver.update(uri, values, null, null);
        } else {
            contentResolver.insert(uri, values);
        }
    }
}
