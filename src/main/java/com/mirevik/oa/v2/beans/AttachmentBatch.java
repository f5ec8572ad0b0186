package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * One uploaded file reported to the server: the batch uuid, business type, mime, object key and size.
 */
public class AttachmentBatch implements Serializable {
    public String UUId;
    public int bizType;
    public String mime;
    public String name;
    /**
     * Held in an int, so it cannot exceed 2147483647.
     */
    public int size;
}
