package com.mirevik.oa.v2.message.system.popu;

/**
 * 消息中心 系统消息页的filter model
 */

public enum MsgSystemFilterModel {
    ALL(0, "全部"),
    CUSTOMER(0, "客户"),
    APPROVAL_PROCESS(0, "审批"),
    SALE_OPPORTUNITY(0, "机会"),
    CLUE_MANAGEMENT(0, "线索"),
    ORDER(0, "订单"),
    KD(0, "快点"),
    TASK(0, "任务"),
    FOLLOW(0, "跟进"),
    SYSTEM(0, "系统"),
    PROJECT(0, "项目"),
    REPORT(0, "报告");

    public int type;
    public String name;

    MsgSystemFilterModel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
