/*
 * Represents one event node with its executors, organizers, remarks and comments, and turns them
 * into display values. Id lists are joined into strings, the status becomes colored text when
 * overdue, and times and the limit are formatted through DateTool and KDEventTimeType. Remarks and
 * comments are read through count and index methods that treat a null list as empty, so callers
 * loop up to remarkCount or commentListSize before calling the matching getter.
 */
package com.mirevik.oa.v2.kuaidian.model;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.KDEventTimeType;

import java.util.List;

public class KDEventNode {

    /*
    事务节点实体类
     */

    public String id;  //事务id
    public List<KDExecutor2> executors;
    public List<KDExecutor> executorsInfo;

    public List<CommentModel> comments;

    public EventStatus status;
    public String detail;
    public List<String> organizerIds;//顾问id
    public List<KDRemark> remarks;
    public KDEventTimeType timeType;
    public boolean isDelay;
    public int limit;
    public FlowStatus flowStatus;

    public int commentCount;

    public long startAt;
    public long endAt;
    public long finishedAt;
    public long updatedAt;

    public int order;

    /**
     * Organizer ids are joined with "," while executor ids below use "、". For example, ids 7 and 9
     * give "7,9"; a null or empty list gives "".
     */
    public String getOrganizerIds() {
        StringBuffer sb = new StringBuffer();
        if (organizerIds != null && organizerIds.size() > 0) {
            for (int i = 0; i < organizerIds.size(); i++) {
                if (i < organizerIds.size() - 1) {
                    sb.append(organizerIds.get(i) + ",");
                } else {
                    sb.append(organizerIds.get(i));
                }
            }
        }
        return sb.toString();
    }

    public String getExecutorIds() {

        StringBuffer sb = new StringBuffer();
        if (executors != null && executors.size() > 0) {
            for (int i = 0; i < executors.size(); i++) {
                if (i < executors.size() - 1) {
                    sb.append(executors.get(i).getExecutorId() + "、");
                } else {
                    sb.append(executors.get(i).getExecutorId());
                }
            }
        }

        return sb.toString();
    }

    public String getDetail() {
        return detail;
    }

    public CharSequence getStatus() {
        String name = status.getFilterName();
        // Remembers where the status name ends, so that the color span covers only the appended
        // overdue suffix.
        int startIndex = name.length();
        if (isDelay) {
            name += "(已逾期)";
        }
        SpannableString spannableString = new SpannableString(name);
        if (isDelay) {
            // With a three-character status name the span runs from 3 to 8, coloring just the five
            // characters of "(已逾期)".
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5625A")), startIndex, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public String getExecutorNames() {

        StringBuffer sb = new StringBuffer();
        if (executors != null && executors.size() > 0) {
            for (int i = 0; i < executors.size(); i++) {
                if (i < executors.size() - 1) {
                    sb.append(executors.get(i).getExecutorName() + "、");
                } else {
                    sb.append(executors.get(i).getExecutorName());
                }
            }
        }

        return sb.toString();
    }

    public String getStartTime() {
        if (EventStatus.ASSIGNMENT == status) {
            return "";
        }

        return DateTool.getDateTimeFriendly(startAt);
    }

    public String getLimit() {
        // Builds the limit, the unit name from timeType and "内", e.g. limit 2 and a unit named 天
        // give "2天内"; timeType must be non-null.
        return limit + timeType.getName() + "内";
    }

    public String getFinishTime() {
        // Any status other than FINISH shows "--" instead of a formatted finishedAt.
        if (status != EventStatus.FINISH) {
            return "--";
        }

        return DateTool.getDateTimeFriendly(finishedAt);
    }

    public String getCommentCount() {
        return String.valueOf(commentCount);
    }

    public boolean hasFinished() {
        return status == EventStatus.FINISH;
    }

    public int remarkCount() {
        return remarks != null ? remarks.size() : 0;
    }

    public KDRemark getRemarkAt(int index) {
        // The index must be below remarkCount(); a null remarks list yields null instead of
        // throwing.
        return remarks != null ? remarks.get(index) : null;
    }

    public int commentListSize() {
        return comments != null ? comments.size() : 0;
    }

    public CommentModel getCommentAt(int index) {
        // The index must be below commentListSize(); a null comments list yields null.
        return comments != null ? comments.get(index) : null;
    }
}
