package com.mirevik.oa.v2.activityui.wfinstance.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 我审批的审批按我这一步的状态筛选（请求参数 approveStatus）：1 待我审批，2 还没到我，3 我已同意，4 我已驳回
 */
public enum ApproveStatus implements FilterOption {

    WAIT_APPROVE(1, "待我审批"),
    BEFORE_ME(2, "未到我审批"),
    APPROVED_BY_ME(3, "我已同意"),
    REJECTED_BY_ME(4, "我已驳回");

    public final int code;
    private final String label;

    ApproveStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String getFilterName() {
        return label;
    }

    @Override
    public String getFilterValue() {
        // Sent as approveStatus in decimal text, for example "3" for approved by me.
        return String.valueOf(code);
    }
}
