package com.mirevik.oa.v2.lunxun;

/**
 * A push message uuid already handled by the poll (greenDAO entity); the id is the time it was
 * stored, in ms.
 */
public class LunxunMessageBean {
    private Long id;
    private String messageUuid;

    public LunxunMessageBean(Long id, String messageUuid) {
        this.id = id;
        this.messageUuid = messageUuid;
    }

    public LunxunMessageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }
}
