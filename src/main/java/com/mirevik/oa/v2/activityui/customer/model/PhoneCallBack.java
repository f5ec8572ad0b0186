/*
 * Serializable set of public String fields, all null until assigned. maxallowtime is a String, so
 * any time limit travels as text rather than as a number.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

public class PhoneCallBack implements Serializable{
    public String to;
    public String appId;
    public String fromClient;
    public String fromSerNum;
    public String userData;
    public String maxallowtime;//最大允许讲话时间，可选
    public String toSerNum;
    public String ringtoneID;//回呼音循可选
}
