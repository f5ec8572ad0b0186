/*
 * Holds six-digit string codes for app modules, grouped under comments that name each module area.
 * Codes in the same group share their first three digits; for example SALE_CLUE "002001" and
 * SIGN_CUSTOMER "002003" both start with "002". ConstantsModuleFragmentsCode builds on these codes
 * by adding three more digits for each screen within a module.
 */
package com.mirevik.oa.filtermenu3.common.model;

public class ConstantsModuleCode {

    //销售机会
    public static final String SALE_OPPORTUNITY = "002005";// 销售机会
    //客户拓展
    public static final String SALE_CLUE = "002001";// 销售线索
    public static final String DEV_CUSTOMER = "002002";// 开发客户
    public static final String SIGN_CUSTOMER = "002003";// 签约客户
    public static final String SEA_CUSTOMER = "002004";// 公海客户
    public static final String ORDER_MANAGER = "002006";//订单管理
    public static final String FOLLOW_UP = "002008";//客户跟进

    //我的任务
    public static final String KV_MY_EXE = "003001";// 我的执行
    public static final String KD_MY_ORGANIZE = "003002";// 我的组织
    public static final String KD_MY_LAUNCH = "003003";// 我的发起
    public static final String KD_ALL = "003004";


    public static final String PROJECT_MANAGER = "004002";//项目管理
    public static final String TASK_PLAN = "004003";//任务与计划
    public static final String WORK_REPORT = "004004";//工作汇报
    public static final String WFINSTANCE = "004005";//我的审批
    public static final String ATTENDANCE = "004006";//考勤管理
}
