/*
 * Holds a date label, a timestamp string and the follow-up activities grouped under them.
 */
package com.mirevik.oa.v2.activityui.clue.model;

import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;

import java.util.ArrayList;

public class ClueFollowGroupModel {
    public String date;
    public String timeStamp;
    public ArrayList<FollowUpListModel> activities;
}
