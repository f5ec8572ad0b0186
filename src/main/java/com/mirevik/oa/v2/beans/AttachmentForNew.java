package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * An attachment record the server created from an AttachmentBatch; name is the object key
 * ("uuid/file").
 */
public class AttachmentForNew implements Serializable {
    private String id;
    private String UUId;
    private String name;

    /**
     * The object key, e.g. "uuid/file", not the bare file name.
     */
    public String getName() {
        return name;
    }
}
