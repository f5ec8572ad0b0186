package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.activityui.tasks.bean.CornBody;

/**
 * A task as listed. status: 1 not finished, 2 waiting for review, 3 finished.
 */
public class TaskRecord extends BaseBeans {
    public String id;
    public String title;
    public int status;
    /** Deadline, seconds. */
    public long planendAt;
    public String creatorName;
    public boolean viewed;
    /** The repeat rule; null or type 0 for a one-off task. */
    public CornBody cornBody;

    public String getId() {
        return id;
    }

    @Override
    public String getOrderStr() {
        // Any status other than 2 or 3, including 1 and unknown values, is grouped as "未完成".
        switch (status) {
            case 2:
                return "待审核";
            case 3:
                return "已完成";
            default:
                return "未完成";
        }
    }
}
