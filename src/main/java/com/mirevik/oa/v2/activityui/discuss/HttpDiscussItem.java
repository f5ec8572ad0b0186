package com.mirevik.oa.v2.activityui.discuss;

import com.mirevik.oa.v2.activityui.discuss.bean.HttpCrecter;
import com.mirevik.oa.v2.message.model.DiscussMsgType;

import java.io.Serializable;

/**
 * 我参与的一条讨论：所属业务（bizType/bizId）、最新一条发言 content 及其发言人 creator
 */
public class HttpDiscussItem implements Serializable {

    public String id;
    public String summaryId;
    public String bizId;
    /**
     * Typed as the DiscussMsgType enum here. HttpMyDiscussItem carries bizType as a plain int.
     */
    public DiscussMsgType bizType;
    public String attachmentUUId;
    public String title;
    public String content;
    public HttpCrecter creator;
    /**
     * Numeric timestamp. updatedAt below is a String, not a number.
     */
    public long newUpdatedAt;
    public String updatedAt;
    public boolean viewed;
}
