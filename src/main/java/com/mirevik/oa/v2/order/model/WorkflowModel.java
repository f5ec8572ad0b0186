/*
 * Holds a selectable workflow entry. Its description puts a fixed label before the content, or
 * shows the label with "无" when the content is null or empty.
 */
package com.mirevik.oa.v2.order.model;

import android.text.TextUtils;

public class WorkflowModel {
    public String id;
    public String title;
    public String content;
    public boolean enable;
    public boolean isChecked;

    public String getDescription() {
        if (TextUtils.isEmpty(content)) {
            return "流程说明：无";
        } else {
            return "流程说明：" + content;
        }
    }
}
