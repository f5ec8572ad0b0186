/*
 * Serializable holder that groups follow-up list entries under one date, with a timestamp kept as
 * a string.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowUpGroupModel implements Serializable {

    public String date;

    public String timeStamp;

    public ArrayList<FollowUpListModel> activities;

}
