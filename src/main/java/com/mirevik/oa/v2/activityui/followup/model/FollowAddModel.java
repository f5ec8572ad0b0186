/*
 * Groups the values of a new follow-up record: customer and contact details, type, tags, status,
 * next follow-up time, reminder, text content, location, audio records, mentioned departments and
 * users, and image paths.
 */
package com.mirevik.oa.v2.activityui.followup.model;

import com.mirevik.oa.contactpicker.model.result.StaffMemberCollection;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.CommonIdName;
import com.mirevik.oa.v2.beans.Location;
import com.mirevik.oa.v2.beans.Record;

import java.util.ArrayList;
import java.util.List;

public class FollowAddModel {

    private ArrayList<AttachmentBatch> attachment;
    private String customerName;
    private String contactName;
    private String contactRole;
    private String typeId;
    private String tags;
    /**
     * The next follow-up time is held as a long while remindAt is a String, so the two times use
     * different forms.
     */
    private long nextFollowUpTime;
    private String statusId;
    private StaffMemberCollection collection;
    private String remindAt;
    private String content;
    private Location location;
    private ArrayList<Record> audioInfo;
    private List<CommonIdName> atDepts;
    private List<String> atUserIds;
    private List<String> mSelectPath;   //图片附件
}
