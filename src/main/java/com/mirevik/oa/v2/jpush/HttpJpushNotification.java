package com.mirevik.oa.v2.jpush;

import java.io.Serializable;

/**
 * The data of a push message: what it is about (buzzType, bizType with bizId/bizName), the
 * contact and phone for a server-driven call, when it was sent (seconds), and which screen a tap
 * opens (newJumpType 1..5).
 */
public class HttpJpushNotification implements Serializable {
    public int buzzType;
    public int bizType;
    public String bizId;
    public String bizName;
    public String contactId;
    public String contactName;
    public String telPhone;
    public String pusherCognate;
    public long notifyTime;
    public int newJumpType;

    /** Which customer list a customer message opens. */
    public enum JumpType {
        MY_RESON(1),
        MY_MEMBER(2),
        COMMON_CUSTOMER(3);

        private final int value;

        JumpType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
