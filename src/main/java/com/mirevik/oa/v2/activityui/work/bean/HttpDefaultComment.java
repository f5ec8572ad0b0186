/*
 * Wraps one nested reviewer that holds only a member; it is separate from the top-level Reviewer
 * bean.
 */
package com.mirevik.oa.v2.activityui.work.bean;

import com.mirevik.oa.v2.beans.OrganizationalMember;

public class HttpDefaultComment {


    public Reviewer reviewer;


    public class Reviewer {
        public OrganizationalMember user;
    }
}
