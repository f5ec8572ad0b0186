package com.mirevik.oa.common.type;

/**
 * Business types attachments are filed under (the bizType sent with an attachment batch).
 * Reports are 1, tasks 2, projects 5 and approvals 12 elsewhere in the app.
 */
public enum LoyoBizType {
    /**
     * These numbers are sent as the bizType, so keep the codes as they are.
     */
    Customer(6),
    Order(14),
    FollowUp(17);

    private final int code;

    LoyoBizType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
