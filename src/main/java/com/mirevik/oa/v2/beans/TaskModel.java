package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.tasks.bean.CornBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A task in detail, as created, edited and copied. Times are seconds.
 */
public class TaskModel implements Serializable {

    /** The reminder choices and, at the same position, their value in minutes before the deadline. */
    public static final List<String> RemindList = Arrays.asList(
            "不提醒", "提前5分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前3小时", "提前1天");
    /**
     * Must match RemindList in length and order, because the index links the two. E.g. 60 sits at
     * index 4, "提前1小时".
     */
    public static final List<Integer> RemindListSource = Arrays.asList(0, 5, 15, 30, 60, 180, 1440);

    public String id;
    public String title;
    public String content;
    public int status;
    public boolean viewed;
    public long planendAt;
    public boolean reviewFlag;
    public boolean remindflag;
    /**
     * Minutes, one of RemindListSource. See GetRemindText for values not in the list.
     */
    public int remindtime;
    public OrganizationalMember responsiblePerson;
    /**
     * Used only while responsiblePerson is null; see the getters below.
     */
    private String responsiblePersonId;
    private String responsiblePersonName;
    /**
     * members and bizExtData start non-null, so a freshly built task can be read without checks.
     */
    public Members members = new Members();
    public String customerId;
    public String customerName;
    public String projectId;
    public ProjectInfo project;
    public CornBody cornBody;
    public String attachmentUUId;
    /**
     * No default, unlike members, so this is null until set.
     */
    public ArrayList<Attachment> attachments;
    public BizExtData bizExtData = new BizExtData();
    /** Dynamic custom fields by name; read by the field tables of the add and detail screens. */
    public HashMap<String, Object> customFields = new HashMap<>();
    public OrganizationalMember creator;
    /** Seconds. */
    public long createdAt;
    /** The creator's review: score (0-100), comment, time in seconds. */
    public int score;
    public String comment;
    public long reviewedAt;

    /** Text of a reminder value, "不提醒" for one not in the list. */
    public static String GetRemindText(int remindTime) {
        // indexOf boxes the int and compares with Integer.equals, so it matches by value.
        int i = RemindListSource.indexOf(remindTime);
        // An unknown value such as 10 gives index -1 and maps to "不提醒" instead of throwing.
        return i < 0 ? RemindList.get(0) : RemindList.get(i);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPlanEndAt() {
        return planendAt;
    }

    public void setPlanEndAt(long planEndAt) {
        this.planendAt = planEndAt;
    }

    public int getRemindTime() {
        return remindtime;
    }

    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(boolean reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public OrganizationalMember getResponsiblePerson() {
        return responsiblePerson;
    }

    public String getResponsiblePersonId() {
        // The object wins over the loose field. Setting the id has no effect while
        // responsiblePerson is set.
        return responsiblePerson != null ? responsiblePerson.getId() : responsiblePersonId;
    }

    public void setResponsiblePersonId(String responsiblePersonId) {
        this.responsiblePersonId = responsiblePersonId;
    }

    public String getResponsiblePersonName() {
        // getRealname falls back to name, so this is non-empty if either one is set.
        return responsiblePerson != null ? responsiblePerson.getRealname() : responsiblePersonName;
    }

    public void setResponsiblePersonName(String responsiblePersonName) {
        this.responsiblePersonName = responsiblePersonName;
    }

    public Members getMembers() {
        return members;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProjectId() {
        return projectId;
    }

    public ProjectInfo getProject() {
        return project;
    }

    public CornBody getCornBody() {
        return cornBody;
    }

    public String getAttachmentUUId() {
        return attachmentUUId;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public BizExtData getBizExtData() {
        return bizExtData;
    }

    /** The project a task belongs to. */
    public static class ProjectInfo implements Serializable {
        public String id;
        public String title;
    }

    /** Counts kept with the task. */
    public static class BizExtData implements Serializable {
        private int attachmentCount;

        public int getAttachmentCount() {
            return attachmentCount;
        }
    }
}
