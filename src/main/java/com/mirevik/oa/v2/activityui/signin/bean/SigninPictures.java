/*
 * Serializable data holder for a picture's id, key, value and Category.
 */
package com.mirevik.oa.v2.activityui.signin.bean;

import java.io.Serializable;

/**
 * 签到图片
 */
public class SigninPictures implements Serializable{

    public String id;
    public String key;
    public String value;
    public String Category;
}
