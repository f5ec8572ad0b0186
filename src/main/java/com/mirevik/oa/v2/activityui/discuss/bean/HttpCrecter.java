package com.mirevik.oa.v2.activityui.discuss.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed in an Intent or Bundle.
 */
public class HttpCrecter implements Serializable {

    public String id; //成员id
    public String avatar; //头像
    public  String name; //名字
}
