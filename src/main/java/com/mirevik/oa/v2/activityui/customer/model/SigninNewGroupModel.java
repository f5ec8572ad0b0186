/*
 * Groups a list of SigninNewListModel entries under date and timeStamp strings. activities stays
 * null until assigned.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;

import java.util.ArrayList;

public class SigninNewGroupModel {
    public String date;
    public String timeStamp;
    public ArrayList<SigninNewListModel> activities;

}
