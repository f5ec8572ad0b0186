package com.mirevik.oa.v2.activityui.discuss;

import com.mirevik.oa.v2.activityui.discuss.bean.HttpCrecter;

import java.io.Serializable;

/**
 * 一条 @我 的讨论：creator 在业务 title 中 @ 了我，atContent 为发言内容
 */
public class HttpMyDiscussItem implements Serializable {

    public String id;
    public String bizId;
    /**
     * Plain int here. HttpDiscussItem uses the DiscussMsgType enum for the same field.
     */
    public int bizType;
    public String attachmentUUId;
    public String title;
    public String atContent;
    public HttpCrecter creator;
    public long newUpdatedAt;
    /**
     * A String, unlike newUpdatedAt, which is numeric.
     */
    public String updatedAt;
    public boolean viewed;
}
