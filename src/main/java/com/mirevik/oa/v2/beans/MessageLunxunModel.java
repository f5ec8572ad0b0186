package com.mirevik.oa.v2.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the message poll: uuids of new push messages, and whether push delivery works.
 */
public class MessageLunxunModel implements Serializable {
    /**
     * No default, so this stays null when the reply carries no uuids.
     */
    private List<String> uuids;
    private boolean jpushIsOk;

    public List<String> getUuids() {
        return uuids;
    }

    public boolean isJpushIsOk() {
        return jpushIsOk;
    }
}
