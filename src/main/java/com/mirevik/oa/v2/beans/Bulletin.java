package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.model.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A company announcement.
 */
public class Bulletin implements Serializable {
    public String id;
    public String title;
    public String content;
    /** Seconds. */
    public long createdAt;
    public boolean viewed;
    public User creator;
    public ArrayList<Attachment> attachments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getUserName() {
        if (creator == null) {
            return "";
        }
        // Prefers realname and falls back to name only when realname is null. An empty realname is
        // still returned.
        return creator.getRealname() != null ? creator.getRealname() : creator.name;
    }

    /** The publisher's first department, or "". */
    public String getDeptName() {
        // Any missing link in the chain (creator, depts, first dept, short dept) yields "" instead
        // of an exception.
        if (creator == null || creator.depts == null || creator.depts.isEmpty()
                || creator.depts.get(0).getShortDept() == null) {
            return "";
        }
        String name = creator.depts.get(0).getShortDept().getName();
        return name == null ? "" : name;
    }
}
