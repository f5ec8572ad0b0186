/*
 * Holds an upload's attachment id and count for a form field. A required field with no attachments
 * is refused, and the id and count are both sent only when something was attached.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

/**
 * 动态控件视图模型 - 附件
 */
public class AttachmentModel implements DPViewModel {

    public String attachmentUuid = StringUtil.getUUID();//附件图片的uuid
    public int attachmentSize = 0;//附件图片数量

    @Override
    public String validate(NewPropertyModel model) {
        if (model.required && attachmentSize == 0)
            return "请上传附件";
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(NewPropertyModel model) {
        HashMap<String, Object> bodyMap = new HashMap<>();

        // With zero attachments or an empty id, the body map stays empty.
        if (attachmentSize > 0 && !TextUtils.isEmpty(attachmentUuid)) {
            bodyMap.put("uuid", attachmentUuid);
            bodyMap.put("attachmentCount", attachmentSize);
        }

        return bodyMap;
    }

}
