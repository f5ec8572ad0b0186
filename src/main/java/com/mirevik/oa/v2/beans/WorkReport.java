package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.work.bean.Reviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A work report in detail.
 */
public class WorkReport implements Serializable {
    public String id;
    public String title;
    public String content;
    public int type;
    public boolean isDelayed;
    public boolean viewed;
    /** Seconds. */
    public long createdAt;
    public Reviewer reviewer;
    public String attachmentUUId;
    public ArrayList<Attachment> attachments = new ArrayList<>();
    public OrganizationalMember creator;
    /** Those the report is copied to. */
    public Members members = new Members();
    public String projectId;
    public String projectTitle;
    /** The period reported on, seconds. */
    public long beginAt;
    /**
     * Also seconds. beginAt to endAt spans the reported period.
     */
    public long endAt;

    public boolean isReviewed() {
        // A report with no reviewer object reads as not reviewed.
        return reviewer != null && reviewer.reviewed;
    }
}
