package com.mirevik.oa.filtermenu3.filter.model;

/**
 * 因为需要保存筛选的数据，需要为每一个筛选框设置tag，此类保存tag常量
 */

public class Const {

    /**时间开始*/
    public static final String TIME_START = "Time_start";
    /**时间结束*/
    public static final String TIME_END = "Time_end";
    /**选中的时间*/
    public static final String TIME_SELECTED="Time_selected";
    /**时间类型，在任务中为任务类型*/
    public static final String TIME_TYPE="Time_type";
    /**第一个输入框输入的值*/
    public static final String FIRST_INPUT="first_input";
    /**第二个输入框输入的值*/
    public static final String SECOND_INPUT="second_input";
    /**地区*/
    public static final String ZONE="zone";
    /**客户的标签*/
    public static final String CLUE_LABELS="clue_labels";
    /**线索跟进周期*/
    public static final String DISTANCE_LABELS="distance_labels";
    /**对象的标签*/
    public static final String OBJ_LABELS="obj_labels";
    /**工作流类型*/
    public static final String WF_TYPE="wf_type";
    /**工作流状态*/
    public static final String WF_STATUS="wf_status";
    /**审批报告类型*/
    public static final String REPORT_TYPE="report_type";
    /**审批报告状态*/
    public static final String REPORT_STATUS="report_status";
    /**销售机会*/
    public static final String SALE_OPPORTUNITY="sale_opportunity";
    /**投入（元）*/
    public static final String FIRST_MONEY="first_money";
    /**预计下次投入（元）*/
    public static final String NEXT_MONEY="next_money";
    /**商机状态*/
    public static final String CUSTOMER_STATUS="customer_status";
    /**产品信息*/
    public static final String PRODUCT="product";
    /**自定义字段*/
    public static final String CUSTOM_TAG="custom_tag";
    /**自定义字段的数据*/
    public static final String CUSTOM_TAG_DATA="custom_tag_data";
    /**报告类型*/
    public static final String REPORT_CATEGORY="report_category";
    /** 商机来源 */
    public static final String CUSTOMER_FROM = "customer_from";
    /**合同状态 */
    public static final String ORDER_STATUS = "order_status";
    /**客户放入公海类型 */
    public static final String CUSTOMER_DROP_TO_SEA_TYPE = "customer_drop_to_sea_type";
    /**跟进任务状态*/
    public static final String TASK_STATUS = "task_status";
    /**项目类型*/
    public static final String PROJECT_TYPE = "project_type";
    /**项目状态*/
    public static final String PROJECT_STATUS = "project_status";
    /**项目任务类型*/
    public static final String TASK_TYPE = "task_type";
    /**根动启动方式*/
    public static final String KD_FLOW_TRIG_MODE ="kd_flow_trig_mode";
    /**根动事件完成状态*/
    public static final String KD_STATUS ="kd_status";
    /**根动事件是否过期*/
    public static final String KD_EVENT_IS_OVER_DUE="kd_flow_is_over_due";
    /**根动流程名字*/
    public static final String KD_FLOW_NAME="kd_flow_name";
    /**通话时长*/
    public static final String CALL_TIME = "call_time";

}
