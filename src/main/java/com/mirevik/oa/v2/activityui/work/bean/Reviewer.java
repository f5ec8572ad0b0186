/*
 * Serializable bean for one reviewer of a report and the state of their review.
 */
package com.mirevik.oa.v2.activityui.work.bean;

import com.mirevik.oa.v2.beans.OrganizationalMember;

import java.io.Serializable;

public class Reviewer implements Serializable{

    public String id;
    public OrganizationalMember user = new OrganizationalMember();
    public int status;
    public String comment;
    public long reviewedAt;
    public int score;
    public String newScore;
    public boolean viewed;
    public boolean reviewed;
    public String name;
    public String avatar;


    /**
     * Replaces the default empty member with the given one, so a null argument leaves user null.
     */
    public Reviewer(OrganizationalMember user){
        this.user= user;
    }

    public Reviewer(){

    }
}
