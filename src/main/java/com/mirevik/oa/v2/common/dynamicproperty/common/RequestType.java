package com.mirevik.oa.v2.common.dynamicproperty.common;

/**
 * Tells the handler of DynamicPropertyRequestInterface.request what a cell needs. Most constants
 * have a ResponseType counterpart, such as ORDER_PRODUCT and OrderProduct, though the naming
 * styles differ.
 */
public enum RequestType {

    TOAST,

    GSCX,

    DUPLICATE_CHECKING,

    DUPLICATE_CHECKING_PHONE,

    /**
     * 地理位置解析
     */
    LOCATING,

    /**
     * 导航
     */
    NAVIGATION,

    /**
     * 跟进记录的联系人角色
     */
    ROLE,

    /**
     * 跟进记录的类型
     */
    FOLLOW_TYPE,

    /**
     * 跟进记录外勤打卡时间
     */
    FOLLOW_DATE,

    /**
     * 附件
     */
    ATTACHMENT,

    /**
     * 客户等级
     */
    STATUS,

    /**
     * 客户标签选择
     */
    TAG,

    /**
     * 随访记录所选择的联系人
     */
    CONTACTNAME,

    /**
     * 订单模块客户姓名
     */
    ORDER_CUSTOMER,

    /**
     * 订单的计划回款列表
     */
    ORDER_CAPITAL_RETURN_PLAN,

    /**
     * 订单的实际回款列表
     */
    ORDER_CAPITAL_RETURN,

    /**
     * 订单模块产品信息
     */
    ORDER_PRODUCT,

    /**
     * 订单模块工作表
     */
    ORDER_WORKSHEET,
    /**
     * 手机号状态
     */
    MOBILECELL,

    /**
     * 手机号呼出方式
     */
    MOBILECELL_CALL_WAY,
    /**
     * 固定电话 状态
     */
    WIRTELCELL,
    /**
     * 固定电话 呼出方式
     */
    WIRTELCELL_CALL_WAY,
    /**
     * 分机号
     */
    WIRTELCELL_CHA,

    /**
     * 线索状态
     */
    CLUE_STATUS,
    /**
     * 线索标签
     */
    CLUE_FLAG,
    /**
     * 销售机会阶段
     */
    SALE_STAGE,
    /**
     * 失败原因
     */
    LOSE_REASON,

    /**
     * 客户状态
     */
    CUSTOMER_STATUS,

    /**
     * 客户标签
     */
    CUSTOMER_TAG
}
