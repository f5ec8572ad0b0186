package com.mirevik.oa.v2.activityui.other.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.permission.Permission;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in user's profile (GET api/v2/user/profile), also used for other users.
 */
public class User implements Serializable {
    public String id;
    public String companyId;
    public String name;
    public String realname;
    public String mobile;
    public String avatar;
    /** 1 male, 2 female. */
    public int gender;
    /** "yyyy-MM-dd". */
    public String birthDay;
    public String weixinId;
    public boolean isSuperUser;
    /**
     * Starts empty, not null, for users made with the constructor.
     */
    public ArrayList<UserDept> depts = new ArrayList<>();
    public Company company;
    public PermissionGroup permissionGroup;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSuperUser() {
        return isSuperUser;
    }

    /** The avatar, or the default head of the user's gender when there is no web address. */
    public void setDefaultHead(ImageView imageView) {
        // Any avatar without "http" in it (null, empty or a relative path) uses a local image:
        // gender 2 gets icon_contact_avatar, and every other value, including 0, gets
        // img_default_user.
        if (avatar == null || !avatar.contains("http")) {
            imageView.setImageResource(gender == 2 ? R.drawable.icon_contact_avatar : R.drawable.img_default_user);
        } else {
            ImageLoadUtil.load(imageView.getContext(), imageView, avatar);
        }
    }

    /** The user as a task member. */
    public OrganizationalMember toShortUser() {
        // The display name falls back to name when realname is null or empty, but realname is
        // still copied as it is, even if null.
        OrganizationalMember member = new OrganizationalMember(id, TextUtils.isEmpty(realname) ? name : realname);
        member.realname = realname;
        member.avatar = avatar;
        return member;
    }

    /** The company: its name and which call services it has (0 = none). */
    public static class Company implements Serializable {
        public String id;
        public String name;
        public int businessVoice;
        public int callDial;
    }

    /** A department the user is in, with the position held there. */
    public static class UserDept implements Serializable {
        private ShortDept shortDept;
        private ShortDept shortPosition;
        public String title;

        public ShortDept getShortDept() {
            return shortDept;
        }

        public ShortDept getShortPosition() {
            return shortPosition;
        }
    }

    public static class ShortDept implements Serializable {
        private String id;
        private String name;
        private String xpath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getXpath() {
            return xpath;
        }
    }

    /** The modules (with data range) the user may use. */
    public static class PermissionGroup implements Serializable {
        public String id;
        public String name;
        public ArrayList<Permission> topModules = new ArrayList<>();
    }
}
