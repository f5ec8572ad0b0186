package com.mirevik.oa.v2.beans;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.UserManager;

import java.io.Serializable;

/**
 * A user or department as a member of a task or report.
 */
public class OrganizationalMember implements Serializable {
    public String id;
    public String name;
    public String realname;
    public String avatar;

    public OrganizationalMember() {
    }

    public OrganizationalMember(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Each of getName and getRealname falls back to the other when its own value is null or empty.
     * Either one returns a value when at least one is set.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? realname : name;
    }

    public String getRealname() {
        return TextUtils.isEmpty(realname) ? name : realname;
    }

    /** Whether this is the logged-in user. */
    public boolean isCurrentUser() {
        User user = UserManager.getInstance().getUser();
        // False when nobody is logged in or this member has no id.
        return user != null && id != null && id.equals(user.id);
    }
}
