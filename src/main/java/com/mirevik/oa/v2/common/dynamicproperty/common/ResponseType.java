package com.mirevik.oa.v2.common.dynamicproperty.common;

/**
 * Mixed naming styles such as Locating, Sale_Stage and Lose_Reason are part of the constant names,
 * and valueOf and name() use them exactly as written. A single Locating request can end in
 * LocationSuccess or LocationFail.
 */
public enum ResponseType {

    /**
     * 请求定位
     */
    Locating,

    /**
     * 获取定位成功
     */
    LocationSuccess,

    /**
     * 获取定位失败
     */
    LocationFail,

    /**
     * 跟进记录联系人角色
     */
    Role,

    /**
     * 附件
     */
    Attachment,

    /**
     * 客户等级
     */
    Status,

    /**
     * 选择客户
     */
    CustomerName,

    /**
     * 客户标签
     */
    Tag,

    /**
     * 选择联系人
     */
    ContactName,

    /**
     * 选择客户状态
     */
    CustomerStatus,

    /**
     * 跟进记录类型
     */
    FollowType,

    /**
     * 设置订单客户
     */
    OrderCustomer,
    /**
     * 计划回款
     */
    OrderPlanCapitalReturn,

    /**
     * 实际回款
     */
    OrderCapitalReturn,

    /**
     * 订单产品
     */
    OrderProduct,
    /**
     * 订单的应收款字段
     */
    OrderSaleMoney,

    /**
     * 订单的工作表
     */
    OrderWorksheet,
    /**
     * 选择线索
     */
    ClueName,

    /**
     * 线索选择来源
     */
    ClueSource,

    /**
     * 线索状态
     */
    ClueStatus,

    /**
     * 线索标签
     */
    ClueFlag,

    /**
     * 销售机会阶段
     */
    Sale_Stage,

    /**
     * 跟进记录的联系人角色
     */
    ContactRole,
    /**
     * 客户标签
     */
    CustomerTag,
    /**
     * 跟进记录外勤打开的时间
     */
    FollowDate,

    /**
     * 失败原因
     */
    Lose_Reason,
}
