package com.mirevik.oa.v2.activityui.tasks.bean;

import com.mirevik.oa.v2.beans.OrganizationalMember;

import java.io.Serializable;

/**
 * 子任务：所属任务 taskId、内容、负责人；status 1 为已完成，0 为未完成。
 */
public class ChildTask implements Serializable {
    public String id;
    public String taskId;
    public String content;
    public OrganizationalMember responsiblePerson;
    public int status;

    /**
     * Any status other than 1, including the default 0, counts as unfinished.
     */
    public boolean isFinished() {
        return status == 1;
    }
}
