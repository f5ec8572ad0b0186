package com.mirevik.oa.v2.project.common;

/**
 * 业务类型
 */
public class ProBizTypeId {

    //分类
    public static final int PRO_BIZ_TYPE_CATALOG = 0;

    //子分类
    public static final int PRO_BIZ_TYPE_SUB_CATALOG = 1;

    //文件夹
    public static final int PRO_BIZ_TYPE_FILE = 2;

    //任务
    public static final int PRO_BIZ_TYPE_TASK = 3;

    //工作流
    public static final int PRO_BIZ_TYPE_WFINSTANCE = 4;

    //日志
    public static final int PRO_BIZ_TYPE_REPORT = 5;

    //客户跟进
    public static final int PRO_BIZ_TYPE_DEV_CUSTOMER = 6;

    //签到
    public static final int PRO_BIZ_TYPE_SIGN_CUSTOMER = 7;

    //订单
    public static final int PRO_BIZ_TYPE_ORDER = 8;

    //商品
    public static final int PRO_BIZ_TYPE_PRODUCT = 9;

    //考勤
    public static final int PRO_BIZ_TYPE_KD = 10;

    //回顾
    public static final int PRO_BIZ_TYPE_RECORD = 11;
}
