package com.mirevik.oa.v2.beans;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.customer.model.CommonTag;
import com.mirevik.oa.v2.activityui.other.model.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A follow-up (sales activity); also the draft kept while one is being written.
 */
public class SaleActivity implements Serializable {
    /**
     * id and createdAt have no setters here and are filled only by deserialization.
     */
    private String id;
    private String content;
    private CommonTag type;
    private User creator;
    /**
     * No default, so this is null until set.
     */
    private ArrayList<Attachment> attachments;
    private long createdAt;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(CommonTag type) {
        this.type = type;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }
}
