/*
 * Holds string codes for the screens within each module. Each code extends a parent code by three
 * digits: MY_CLUE "002001001" starts with SALE_CLUE "002001" from ConstantsModuleCode, and list
 * screens add three more, as in STATISTICS_FAST_RECORD_LIST "005002001001" built on
 * STATISTICS_FAST_RECORD. Because the annotation is declared with no elements, its members are
 * constants and are used as plain strings.
 */
package com.mirevik.oa.filtermenu3.common.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention drops the annotation from compiled classes; its String members are still
 * compile-time constants and are copied into the code that uses them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConstantsModuleFragmentsCode {

    // 客户拓展线索
    String MY_CLUE = "002001001";
    String TEAM_CLUE = "002001002";

    // 销售机会
    String MY_OPPORTUNITY = "002005001";
    String TEAM_OPPORTUNITY = "002005002";


    // 客户拓展----开发客户
    String DEV_MY_RESPON_CUSTOMER = "002002001";
    String DEV_MY_MENBER_CUSTOMER = "002002002";
    String DEV_TEAM_CUSTOMER = "002002003";


    // 客户拓展----签约客户
    String SIGN_MY_RESPON_CUSTOMER = "002003001";
    String SIGN_MY_MENBER_CUSTOMER = "002003002";
    String SIGN_TEAM_CUSTOMER = "002003003";


    // 客户拓展----公海客户
    String SEA_CUSTOMER = "002004001";

    // 客户拓展——订单管理
    String ORDER_RESPONSE = "002006001";
    String TEAM_ORDER = "002006002";
    String ORDER_PARTICIPANT = "002006003";
    /**
     * Carries the "002008" prefix shared by the quick-record codes near the end of this list, not
     * the "002006" prefix of the order codes above it.
     */
    String SMART_PHONE = "002008008";


    // 我的任务---我的执行
    String MY_EXE_FLOW = "003001002";
    String MY_EXE_EVENT = "003001001";

    // 我的任务----我的组织
    String KD_MY_ORGANIZE = "003002001";

    // 我的任务----我的发起
    String KD_MY_LAUCH = "003003001";

    // 我的任务----所有任务
    String ALL_FLOW = "003004001";
    String ALL_EVENT = "003004002";


    //项目管理----我的项目
    String MY_PROJECT = "004002001";
    String TEAM_PROJECT = "004002002";

    //任务与计划
    String TASK = "004003001";

    //工作汇报
    String WORK_REPORT = "004004001";

    //我的审批
    String MY_SUBMIT_WFINSTANCE = "004005001";//我发起的
    String MY_APPROVE_WFINSTANCE = "004005002";//待我审批的

    //考勤管理
    String MY_ATTENDANCE = "004006001";
    String TEAM_ATTENDANCE = "004006002";


    //数据分析
    String STATISTICS_INCREASE = "005001";
    String STATISTICS_INCREASE_LIST = "005001001";

    String STATISTICS_FAST_RECORD = "005002001";
    /**
     * A twelve-digit code nests one level deeper than the nine-digit statistics codes.
     */
    String STATISTICS_FAST_RECORD_LIST ="005002001001";

    String STATISTICS_SIGIN = "005002002";
    String STATISTICS_SIGIN_LIST = "005002002001";

    String STATISTICS_BUSINESS_CALL = "005002003";
    String STATISTICS_BUSINESS_CALL_LIST = "005002003001";

    String STATISTICS_SMART_CALL = "005002004";
    String STATISTICS_SMART_CALL_LIST = "005002004001";

    String STATISTICS_RETURN_CALL = "005002005";
    String STATISTICS_RETURN_CALL_LIST = "005002005001";

    String STATISTICS_SIP = "005002006";
    String STATISTICS_SIP_LIST = "005002006001";

    String STATISTICS_RETURN_CALL2 = "005002007";
    String STATISTICS_RETURN_CALL2_LIST = "005002007001";

    String STATISTICS_CALL_ASSISTANT = "005002009";
    String STATISTICS_CALL_ASSISTANT_LIST = "005002009001";

     String STATISTICS_SMART_PHONE = "005002008";
    String STATISTICS_SMART_PHONE_LIST =  "005002008001";

    String STATISTICS_ORDER = "005003001";
    String STATISTICS_PAYMENT = "005003002";

    //快速记录
    // sign-签到   smart-智能电话
    String SIGN_IN = "002008001";
    String FAST_RECORD = "002008002";
    String CALL_FOLLOW_UP = "002008003";
    String SMART_CALL = "002008004";
    String RETURN_CALL = "002008005";
    String SIP = "002008006";
    String RETURN_CALL2 = "002008007";
    String CALL_ASSISTANT = "002008009";


}
