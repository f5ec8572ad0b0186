package com.mirevik.oa.v2.project.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 上传完成
 */

public class UploadCompletedEvent extends CommonEvent<Object> {
    /**
     * 父级Id
     */
    public String parentId;
}
