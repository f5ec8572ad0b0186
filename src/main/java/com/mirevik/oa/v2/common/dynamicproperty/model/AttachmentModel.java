/*
 * Form value for an attachment field, keyed by attachmentUuid, which starts as
 * StringUtil.getUUID's result, and counted by attachmentSize. A required field fails validation
 * while the count is 0; the group variant appends the name.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

/**
 * Description 附件实体类
 */

public class AttachmentModel implements DPViewModel {
    public String attachmentUuid = StringUtil.getUUID();
    public int attachmentSize = 0;

    @Override
    public String validate(PropertyModel property) {
        if (property.required && attachmentSize == 0) {
            return "请上传附件";
        }
        return null;
    }

    @Override
    public String validate(PropertyModel property, String name) {
        if (property.required && attachmentSize == 0) {
            return "请上传附件" + name;
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(PropertyModel property) {
        HashMap<String, Object> map = new HashMap<>();
        // Yields an empty map unless at least one attachment exists and the uuid is non-empty.
        if (attachmentSize > 0 && !TextUtils.isEmpty(attachmentUuid)) {
            map.put("uuid", attachmentUuid);
            map.put("attachmentCount", attachmentSize);
        }
        return map;
    }
}
