/*
 * Process-wide static bookkeeping for attachment uploads. UploadService removes a batch's entry
 * from both collections, using the batch uuid, once all of that batch's upload tasks have
 * finished.
 */
package com.mirevik.oa.v2.project.service;

import com.mirevik.oa.v2.project.model.NodeDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadAttachmentManager {
    /**
     * 上传附件列表
     */
    public final static List<NodeDetailModel> upAttachmentList=new ArrayList<>(20);

    /**
     * 上传中的map map<UUID,NodeDetailModel> 在本地上传成功或者失败后移除
     */
    public final static Map<String, NodeDetailModel> uploadAttachmentMap = new HashMap<>(20);
}
