/*
 * Holds the string id of each statistics point, one public static field per tracked tap or screen
 * switch, grouped by app module. Values run from "1" to "210" and each one is distinct.
 * Declaration order is not numeric order, and 90, 91, 92 and 206 do not appear. A new point
 * therefore needs a value checked against the whole class, not just against the last line.
 */
package com.mirevik.oa.common.utils;

/**
 * 保存所有mta统计点值（如果有重复值，请检查）
 */

public class MtaPoints {

    /**
     * 销售线索
     */
    public static String Sales_leads_switch_to_my_lead = "1";//销售线索 切换至我的线索
    /**
     * Pairs with "1" above: the two list scopes of the sales leads screen take adjacent values.
     */
    public static String Sales_leads_switch_to_team_lead = "2";//销售线索 切换至团队线索
    public static String Sales_leads_new_leads = "3";//销售线索 新建线索
    public static String Sales_leads_search_click = "4";//销售线索 点击搜索
    public static String Sales_leads_click_the_sort_button = "5";//销售线索 点击排序
    public static String Sales_leads_click_the_filter_button = "6";//销售线索 点击筛选
    public static String Sales_leads_click_on_any_clue_node = "7";//销售线索 点击任意线索节点
    public static String Sales_leads_details_page_delete = "8";//销售线索 详情页_删除
    public static String Sales_leads_lead_details_page_to_development = "9";//销售线索 详情页_转为开发客户
    public static String Sales_leads_details_page_transfer_clues = "10";//销售线索 详情页_转移线索
    public static String Sales_leads_detail_page_edit = "11";//销售线索 详情页_编辑
    public static String Sales_leads_click_on_the_company_button_only_in_team_customers = "12";//销售线索 点击公司按钮(仅团队)
    public static String Sales_leads_click_the_call_button = "13";//销售线索 点击拨打电话
    /**
     * Sales leads end at "14" and the customer module goes on from "15", so numbering runs on
     * across modules rather than restarting.
     */
    public static String Sales_leads_click_send_SMS_button = "14";//销售线索 点击发送短信

    /**
     * 客户模块
     */
    // 员工客户的value值（客户模块 开发客户）
    public static String Develop_customers_click_on_any_customer_node = "24";//开发客户点击任意客户节点
    /**
     * This is declared after "24" but is numerically lower, because the block is ordered by
     * screen. Together with its neighbours it uses every value from 15 to 24.
     */
    public static String Develop_the_customer_click_the_search = "19";//开发客户点击搜索
    public static String Develop_customer_switch_to_my_responsibility = "15";//开发客户切换到我负责的
    public static String Develop_customer_switch_to_me_to_participate = "16";//开发客户切换到我参与的
    public static String Develop_customers_switch_to_team_customers = "17";//开发客户-切换到团队客户
    public static String Develop_customers_click_on_nearby_customers = "18";//开发客户-点击附近客户
    public static String Development_of_customer_new_manual_new = "20";//开发客户 新建客户_手动新建
    public static String Develop_customer_new_address_book_import = "21";//开发客户 新建客户_通讯录导入
    public static String Develop_customer_new_click_business_query = "22";//开发客户 新建客户_工商查询
    public static String Develop_customer_customer_details_quick_record = "23";//开发客户 客户详情_快速记录

    /**
     * The batch TAB switch takes "33" and is declared ahead of the per-TAB values 25 to 32,
     * although it sits above them numerically; 34 onward then resumes the per-TAB sequence.
     */
    public static String Develop_customer_customer_details_switch_to_TAB = "33";//开发客户 客户详情_切换至TAB(批量)
    public static String Develop_customer_customer_details_switch_to_TAB_follow_up = "25";//开发客户 客户详情_切换至TAB_跟进动态
    public static String Develop_customer_customer_details_switch_to_TAB_follow_up_dynamic_add_fast_record = "26";//开发客户 客户详情_切换至TAB_跟进动态_添加快速记录
    public static String Develop_customer_customer_details_switch_to_TAB_contact = "27";//开发客户 客户详情_切换至TAB_联系人
    /**
     * In this block each TAB's switch value is followed directly by its action values, so contact
     * 27 is followed by 28, 29 and 30. Task 37/38, attachment 39/40, quick 41/42 and project 43/44
     * follow the same step of one.
     */
    public static String Develop_customer_customer_details_switch_to_TAB_contact_add_contact = "28";//开发客户 客户详情_切换至TAB_联系人 添加联系人
    public static String Develop_customer_customer_details_switch_to_TAB_contact_click_the_call_button = "29";//开发客户 客户详情_切换至TAB_联系人 点击拨打电话
    public static String Develop_customer_customer_details_switch_to_TAB_contact_click_send_SMS_button = "30";//开发客户 客户详情_切换至TAB_联系人 点击发送短信
    public static String Develop_customer_customer_details_switch_to_TAB_visit = "31";//开发客户 客户详情_切换至TAB_回访签到
    public static String Develop_customer_customer_details_switch_to_TAB_visit_add_visitor_checkin = "32";//开发客户 客户详情_切换至TAB_回访签到 添加回访签到
    /**
     * No field in this block records only a switch to the opportunity TAB; 34 is the opportunity
     * add action.
     */
    public static String Develop_customer_customer_details_switch_to_TAB_opportunity_add_opportunity = "34";//开发客户 客户详情_切换至TAB_商机 添加商机
    public static String Develop_customer_customer_details_switch_to_TAB_order = "35";//开发客户 客户详情_切换至TAB_订单
    public static String Develop_customer_customer_details_switch_to_TAB_order_add_order = "36";//开发客户 客户详情_切换至TAB_订单 创建订单
    public static String Develop_customer_customer_details_switch_to_TAB_task = "37";//开发客户 客户详情_切换至TAB_任务
    public static String Develop_customer_customer_details_switch_to_TAB_task_add_tasks = "38";//开发客户 客户详情_切换至TAB_任务 添加任务
    public static String Develop_customer_customer_details_switch_to_TAB_attachment = "39";//开发客户 客户详情_切换至TAB_附件
    public static String Develop_customer_customer_details_switch_to_TAB_attachment_upload_attachment = "40";//开发客户 客户详情_切换至TAB_附件 上传附件
    public static String Develop_customer_customer_details_switch_to_TAB_quickly = "41";//开发客户 客户详情_切换至TAB_快速
    public static String Develop_customer_customer_details_switch_to_TAB_quickly_initiate_process = "42";//开发客户 客户详情_切换至TAB_快速 发起流程
    public static String Develop_customer_customer_details_switch_to_TAB_project = "43";//开发客户 客户详情_切换至TAB_项目
    public static String Develop_customer_customer_details_switch_to_TAB_project_create_project = "44";//开发客户 客户详情_切换至TAB_项目 创建项目
    /**
     * The four high-seas prompt actions take 45 to 48. The signed-customer block repeats them at
     * 75 to 78, each exactly 30 higher, e.g. the quick-record prompt 45 becomes 75.
     */
    public static String Development_of_customer_customer_details_the_high_seas_prompt_write_a_quick_record = "45";//开发客户 客户详情 脱离公海提示 去写快速记录
    public static String Development_of_customer_customer_details_drop_on_the_high_seas_prompt_visit = "46";//开发客户 客户详情 脱离公海提示 回访
    public static String Develop_customer_customer_details_leave_the_high_seas_tip_call = "47";//开发客户 客户详情 脱离公海提示 拨打电话
    public static String Development_of_customer_customer_details_new_orders_for_open_seas = "48";//开发客户 客户详情 脱离公海提示 新建商机
    public static String Develop_the_customer_customer_details_click_the_TAB_TAB_to_sign_the_configuration_button = "49";//开发客户 客户详情 点击TAB栏申请签约
    /**
     * The signed-customer list switches 50 to 53 mirror the developing-customer switches 15 to 18
     * in the same order, each 35 higher, e.g. my responsibility 15 becomes 50.
     */
    public static String Sign_the_client_switch_to_my_responsibility = "50";//签约客户-切换至我负责的
    public static String Signed_client_switch_to_me = "51";//签约客户-切换至我参与的
    public static String Sign_client_switch_to_team_customer = "52";//签约客户-切换至团队客户
    public static String Sign_up_client_click_on_nearby_customer = "53";//签约客户-点击附近客户
    public static String Signed_client_customer_details_quick_record = "54";//签约客户-客户详情-快速记录
    /**
     * Follow-up and contact keep their actions next to their switches, as in the developing block:
     * 55 is followed by 56, and 57 by 58 to 60.
     */
    public static String Sign_up_client_customer_details_switch_to_TAB_follow_up = "55";//签约客户-客户详情-切换至TAB-跟进（平铺）
    public static String Signed_client_customer_details_switch_to_TAB_to_follow_dynamic_add_fast_record = "56";//签约客户-客户详情-切换至TAB-跟进动态-添加快速记录
    public static String Sign_the_client_customer_details_switch_to_TAB_contact = "57";//签约客户-客户详情-切换至TAB-联系人（平铺）
    public static String Sign_the_client_customer_details_switch_to_TAB_contact_add_contact = "58";//签约客户-客户详情-切换至TAB-联系人-添加联系人
    public static String Sign_the_client_customer_details_switch_to_TAB_contact_click_the_call_button = "59";//签约客户-客户详情-切换至TAB-联系人-拨打电话
    public static String Sign_the_client_customer_details_switch_to_TAB_contact_click_send_SMS_button = "60";//签约客户-客户详情-切换至TAB-联系人-发送短信
    /**
     * From this visit TAB at 61 the plain TAB switches run up to 67, and their add or create
     * actions follow as 68 to 74. So task switch 64 pairs with add task 71, not with 65, unlike
     * the developing block, where 37 is followed by 38.
     */
    public static String Signed_client_customer_details_switch_to_TAB_visit = "61";//签约客户-客户详情-切换至TAB-回访签到（平铺）
    public static String Sign_client_customer_details_switch_to_TAB = "62";//签约客户-客户列表-批量切换TAB
    public static String Sign_the_client_customer_details_switch_to_TAB_order = "63";//签约客户-客户详情-切换至TAB-订单（平铺）
    public static String Sign_the_client_customer_details_switch_to_TAB_task = "64";//签约客户-客户详情-切换至TAB-任务（平铺）
    public static String Sign_the_client_customer_details_switch_to_TAB_attachment = "65";//签约客户-客户详情-切换至TAB-附件（平铺）
    public static String Sign_the_client_customer_details_switch_to_TAB_quickly = "66";//签约客户-客户详情-切换至TAB-快速（平铺）
    public static String Signed_client_customer_details_switch_to_TAB_project = "67";//签约客户-客户详情-切换至TAB-项目（平铺）
    public static String Sign_up_client_customer_details_to_TAB_visit_add_visit = "68";//签约客户-客户详情-切换至TAB-回访签到 添加回访签到
    /**
     * As with "34", no field here records only a switch to the opportunity TAB; opportunity
     * appears only as this add action.
     */
    public static String Sign_client_customer_details_switch_to_TAB_opportunity_add_opportunity = "69";//签约客户-客户详情-切换至TAB-商机 添加商机
    public static String Sign_the_client_customer_details_switch_to_TAB_order_add_order = "70";//签约客户-客户详情-切换至TAB-订单 创建订单
    public static String Sign_client_customer_details_switch_to_TAB_task_add_task = "71";//签约客户-客户详情-切换至TAB-任务 添加任务
    public static String Sign_client_customer_details_switch_to_TAB_attachment_upload_attachment = "72";//签约客户-客户详情-切换至TAB-附件 上传附件
    /**
     * Pairs with the quick TAB switch "66", in the way "42" pairs with "41" in the
     * developing-customer block.
     */
    public static String Sign_the_client_customer_details_switch_to_TAB_quickly_add_quickly = "73";//签约客户-客户详情-切换至TAB-快速 发起流程
    public static String Sign_client_customer_details_switch_to_TAB_project_create_project = "74";//签约客户-客户详情-切换至TAB-项目 创建项目
    public static String Sign_of_customer_customer_details_the_high_seas_prompt_write_a_quick_record = "75";// 签约客户 客户详情 脱离公海提示 去写快速记录
    public static String Sign_of_customer_customer_details_drop_on_the_high_seas_prompt_visit = "76";// 签约客户 客户详情 脱离公海提示 回访
    public static String Sign_customer_details_leave_the_high_seas_tip_call = "77";// 签约客户 客户详情 脱离公海提示 拨打电话
    public static String Sign_of_customer_customer_details_new_orders_for_open_seas = "78";// 签约客户 客户详情 脱离公海提示 新建商机

    /**
     * 跟进模块
     */

    public static String Follow_up_dynamic_switch_to_fast_record = "79";//跟进动态 切换至快速记录
    public static String Follow_up_dynamic_switch_to_visit_checkin = "80";//跟进动态 切换至回访签到
    public static String Follow_up_dynamic_switch_to_business_phone = "81";//跟进动态 切换至业务电话
    /**
     * Values in this block are not declared in numeric order: 83 precedes 82, 86 precedes 85, and
     * 89, 88, 87 run downward. Scan the whole block before reusing a number.
     */
    public static String Follow_the_dynamic_switch_to_fast_record_personnel_filter = "83";//跟进动态切换至快速记录人员筛选
    public static String Follow_up_dynamic_switch_to_quick_record_filter_follow_up = "82";//跟进动态切换至快速记录跟进筛选
    public static String Follow_up_dynamic_switch_to_quick_record_write_comment = "84";//跟进动态切换至快速记录写评论
    public static String Follow_up_the_dynamic_switch_to_visit_checkin_and_click_on_the_recording = "86";//跟进动态切换至回访签到点击录音
    public static String Follow_the_dynamic_switch_to_visit_checkin_click_the_new_call_button = "85";//跟进动态切换至回访签到点击新建回访签到按钮
    public static String Follow_up_dynamic_switch_to_business_phone_click_to_play_the_recording = "89";//跟进动态切换至业务电话点击播放录音
    public static String Follow_up_dynamic_switch_to_visit_checkin_new_visit_click_at = "88";//跟进动态切换至回访签到 新建回访签到 点击AT
    /**
     * The follow-up block ends at "89". The values 90, 91 and 92 are not assigned anywhere in this
     * class, and the next module starts at "93".
     */
    public static String Follow_up_dynamic_switch_to_visit_to_check_in_new_visit_and_click_to_take_photos = "87";//跟进动态切换至回访签到新建回访签到点击拍照

    /**
     * 我要跟进模块
     */

    public static String I_need_to_follow_up_to_today_top_right = "93";//我要跟进切换至今日(右上角)
    /**
     * The follow-up date filters take consecutive values 93, 94 and 95 in today, tomorrow,
     * next-week order, with 96 for opening a customer from the list.
     */
    public static String I_need_to_follow_up_switch_to_tomorrow = "94";//我要跟进切换至明日
    public static String I_need_to_follow_up_to_the_next_week = "95";//我要跟进切换至下周
    public static String I_need_to_follow_up_click_on_any_customer_node = "96";//我要跟进点击任意客户节点

    //快速我执行
    public static String Quick_I_execute_click_node = "97";//快速我执行点击节点
    /**
     * The execute list uses 97 for opening an item, then 98 and 99 for switching between its event
     * view and process view.
     */
    public static String Quick_I_execute_switch_to_event_view = "98";//快速我执行_切换至事件视图
    public static String Quickly_I_execute_switch_to_the_process_view = "99";//快速我执行_切换至流程视图

    //快速我组织
    public static String Quick_I_organize_click_the_node = "100";//快速我组织点击节点
    /**
     * Each quick list has its own process-start point: 101 here, 103 for the initiated list and
     * 106 for the all list. The same action is thus counted separately for each entry screen.
     */
    public static String Quick_my_organization_initiating_process = "101";//快速我组织发起流程

    //快速我发起
    public static String Quick_I_started_click_node = "102";//快速我发起点击节点
    public static String Quick_I_initiated_the_initiation_process = "103";//快速我发起_发起流程

    //快速全部
    public static String Quick_all_quick_process_click_on_the_node = "104";//快速全部_流程点击节点
    /**
     * The all list separates process nodes (104) from event nodes (105), whereas the other quick
     * lists each have a single node-click value.
     */
    public static String Quick_all_quick_all_events_click_on_the_node = "105";//快速全部_事件点击节点
    public static String Quick_all_quick_start_the_process = "106";//快速全部_发起流程

    //快速-售后流程详情按钮
    public static String Quick_aftersales_process_details_button_complete = "107";//完成
    /**
     * The after-sales detail buttons take one value each, 107 to 114, consecutive in declaration
     * order.
     */
    public static String Quick_aftersales_process_details_supplementary_notes = "108";//补充说明
    public static String Quick_aftersales_process_details_button_comment = "109";//评论
    public static String Quick_aftersales_process_details_button_accidental_termination = "110";//意外终止
    public static String Quick_aftersales_process_details_button_confirm_completion = "111";//确认完成
    public static String Quick_aftersales_process_details_button_reset = "112";//重置
    public static String Quick_aftersales_process_details_button_change_executor = "113";//更改执行人
    public static String Quick_aftersales_process_details_button_dispatch = "114";//派发

    //项目系统
    public static String Project_management_click_the_new_project_button = "115";//项目管理 点击新建项目
    /**
     * Project management spans 115 to 137 and starts with the creation flow: new project,
     * template, linked customer.
     */
    public static String Project_management_click_use_templates = "116";//项目管理 点击使用模板
    public static String Project_management_click_on_the_associated_customer = "117";//项目管理 点击关联客户
    /**
     * Values 118 to 128 are one per kind of item added to a project.
     */
    public static String Project_management_add_development_customers = "118";//项目管理 添加开发客户
    public static String Project_management_add_quickly = "119";//项目管理 添加快速
    public static String Project_management_add_signing_clients = "120";//项目管理 添加签约客户
    public static String Project_management_add_records = "121";//项目管理 添加记录
    public static String Project_management_add_tasks = "122";//项目管理 添加任务
    public static String Project_management_add_approval = "123";//项目管理 添加审批
    public static String Project_management_add_customers = "124";//项目管理 添加客户
    public static String Project_management_add_an_order = "125";//项目管理 添加订单
    public static String Project_management_add_product = "126";//项目管理 添加产品
    public static String Project_management_add_reports = "127";//项目管理 添加报告
    public static String Project_management_add_files = "128";//项目管理 添加文件
    public static String Project_management_click_the_directory_or_file_box = "129";//项目管理 点击目录或框
    public static String Project_management_click_the_comment_button = "130";//项目管理 点击评论按钮
    public static String Project_management_click_set_to_proceed = "131";//项目管理 点击设置进行中
    public static String Project_management_click_to_be_completed = "132";//项目管理 点击完成
    public static String Project_management_switch_to_project_details_TAB = "133";//项目管理 切换至项目详情TAB
    public static String Project_management_switch_to_task_TAB = "134";//项目管理 切换至任务TAB
    public static String Project_management_switch_to_report_TAB = "135";//项目管理 切换至报告TAB
    /**
     * The detail TABs take 133 to 135, plus 137 for the operation log, which is declared before
     * 136, the generic TAB switch value.
     */
    public static String Project_management_switch_to_operation_log_TAB = "137";//项目管理 切换至项目日志TAB
    public static String Project_management_switch_to_TAB = "136";//项目管理 切换至TAB

    //客户系统
    /** 首页快速新建按钮 **/
    public static String Home_quick_add_new_task = "138";
    public static String Home_quick_add_new_approval = "139";
    public static String Home_quick_add_new_report = "140";
    public static String Home_quick_add_new_customer = "141";
    public static String Home_quick_add_new_opportunity = "142";
    public static String Home_quick_add_new_order = "143";
    public static String Home_quick_add_new_visit = "144";
    public static String Home_quick_add_new_attendance = "145";
    public static String Home_quick_add_new_record = "146";
    /**
     * 147 is for the quick-add button itself, separate from the nine entries 138 to 146 above it.
     */
    public static String Home_quick_add_btn = "147";

    /**
     * The four navigation switches take consecutive values 148 to 151, and 152 follows for the
     * common-column configuration button.
     */
    public static String Switch_to_the_navigation_home_page = "148";
    public static String Switch_to_the_navigation_message = "149";
    public static String Switch_to_navigation_application = "150";
    public static String Switch_to_navigation_statistics = "151";
    public static String Click_the_common_configuration_button = "152";
    /**
     * The home common column (153 to 167) and the application page (190 to 204) list the same
     * destinations in the same value order, each application value 37 higher. For example, sales
     * lead 153 becomes 190 and attendance 167 becomes 204.
     */
    public static String Click_on_the_sales_lead_in_the_usual_column_on_the_home_page = "153";
    public static String Click_on_the_development_client_in_the_usual_column_of_the_home_page = "154";
    public static String Click_on_the_client_in_the_usual_column_of_the_home_page = "155";
    public static String Click_on_the_sales_opportunity_in_the_usual_column_of_the_home_page = "156";
    /**
     * Follow-up "158" is declared before order management "157"; their application counterparts
     * 195 and 194 keep the same numeric relation.
     */
    public static String Click_follow_up_in_the_usual_column_of_the_home_page = "158";
    public static String Click_on_order_management_in_the_usual_column_of_the_home_page = "157";
    public static String Click_on_the_event_I_execute_in_the_usual_column_on_the_home_page = "159";
    public static String Click_on_my_organization_s_process_in_the_common_column_on_the_home_page = "160";
    public static String Click_on_the_process_I_initiated_in_the_common_column_on_the_home_page = "161";
    public static String In_the_main_page_of_the_main_page_click_all_the_faster_process = "162";
    public static String Click_on_project_management_in_the_common_column_on_the_home_page = "163";
    public static String Click_on_the_task_plan_in_the_common_column_on_the_home_page = "164";
    public static String Click_on_the_work_report_in_the_common_column_on_the_home_page = "165";
    public static String Click_the_approval_process_in_the_usual_column_of_the_home_page = "166";
    public static String Click_on_attendance_management_in_the_usual_column_of_the_home_page = "167";
    /**
     * Card settings take 168. The cards after it come in pairs of a details button and a node
     * click: customer 169/170, approval 171/172, report 173/174 and task 175/176.
     */
    public static String Click_the_card_Settings_button_the_entry_is_in_the_custom_home_page = "168";
    public static String Click_on_the_home_page_to_follow_up_the_customer_s_details_button = "169";
    public static String On_the_home_page_click_the_node_in_the_customer_card = "170";
    public static String Click_the_details_button_on_the_home_page_for_approval = "171";
    public static String On_the_home_page_click_the_node_in_the_approval_card = "172";
    public static String Click_the_details_button_of_the_review_report_on_the_home_page = "173";
    public static String Click_on_the_node_in_the_report_card_on_the_home_page = "174";
    public static String Click_the_details_button_to_complete_the_task_on_the_home_page = "175";
    public static String Click_the_node_in_the_task_card_on_the_home_page = "176";
    /**
     * Global search takes 177 for focusing the search bar, and 178 to 180 for choosing which kind
     * of customer the search covers.
     */
    public static String Click_the_global_search_bar_to_get_the_focus_of_global_search_once = "177";
    public static String In_the_search_page_specify_the_search_content_to_develop_the_customer = "178";
    public static String In_the_search_page_specify_the_search_content_as_the_signing_client = "179";
    public static String In_the_search_page_specify_the_search_content_for_the_high_seas_client = "180";
    /**
     * The personal page starts at 181 for the top-left entry and runs to 185; the message page
     * follows with 186 to 189.
     */
    public static String Click_on_the_top_left_corner = "181";
    public static String Personal_page_click_the_address_book = "182";
    public static String Personal_page_click_feedback = "183";
    public static String Personal_page_click_on_quick_start = "184";
    public static String Personal_page_click_Settings = "185";
    public static String Click_on_the_message_system_message = "186";
    public static String Click_on_the_message_page_notice = "187";
    public static String Click_on_the_message_page_my_discussion = "188";
    public static String Click_on_the_message_page_make_a_call = "189";
    /**
     * The application entries are declared as 194, 192, 190, 191, 193 and only run in order from
     * 195, so their declaration order differs from their values.
     */
    public static String Click_on_order_management_in_the_application = "194";
    public static String Click_on_the_client_in_the_application = "192";
    public static String Click_on_the_sales_lead_in_the_application = "190";
    public static String Click_on_the_development_client_in_the_application = "191";
    public static String Click_on_sales_opportunities_in_the_application = "193";
    public static String Click_follow_up_in_the_application = "195";
    public static String Click_on_the_event_I_execute_in_the_application = "196";
    public static String Click_on_the_process_of_my_organization_in_the_application = "197";
    public static String Click_on_the_process_I_initiated_in_the_application = "198";
    public static String Click_on_all_the_faster_processes_in_the_application = "199";
    public static String Click_on_project_management_in_the_application = "200";
    public static String Click_on_the_task_plan_in_the_application = "201";
    public static String Click_on_the_work_report_in_the_application = "202";
    public static String Click_the_approval_process_in_the_application = "203";
    public static String Click_on_attendance_management_in_the_application = "204";
    /**
     * The dialing-method settings take 205, 207 and 208. The value 206 is not assigned in this
     * class, and 209 and 210 follow for the settings page.
     */
    public static String In_the_configuration_the_default_dialing_method_is_the_number_of_normal_calls = "205";
    public static String In_the_configuration_the_default_number_of_calls_is_the_number_of_smart_office_phones_IOS_is_not_involved = "207";
    public static String In_the_configuration_the_default_method_is_to_ask_my_number_every_time = "208";
    public static String Click_Settings_the_number_of_calls_set = "209";
    public static String Click_Settings_number_of_calls = "210";
}
