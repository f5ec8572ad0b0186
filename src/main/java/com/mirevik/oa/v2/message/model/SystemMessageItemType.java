package com.mirevik.oa.v2.message.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.FollowUpDetailsActivity;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.sale.SaleDetailsActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.kuaidian.KDFlowInfoActivity;
import com.mirevik.oa.v2.message.system.MsgAnnouncementDetailActivity;

import java.lang.reflect.Type;

/**
 * 系统消息的业务类型（接口字段 bizzType 的数值）：列表中的标签文字、背景，点击后打开的详情页及传 bizzId 的 extra 名。
 * 没有详情页的类型 getItemClass 返回 null。
 */
public enum SystemMessageItemType {

    OTHERS(0, "系统", R.drawable.msg_bg_system, null, null),
    MSG_CUSTOMER(1, "客户", R.drawable.msg_bg_customer, CustomerDetailActivity.class, "com.mirevik.CustomerDetailActivity.KEY_ID"),
    TASK(2, "任务", R.drawable.msg_bg_task, TasksInfoActivity.class, "extra_id"),
    WFINSTANCE(3, "审批", R.drawable.msg_bg_approval, WfinstanceInfoActivity.class, "extra_id"),
    WORK_REPORT(4, "报告", R.drawable.msg_bg_report, WorkReportsInfoActivity.class, "extra_id"),
    SALE_OPPORTUNITY(5, "机会", R.drawable.msg_bg_sale, SaleDetailsActivity.class, "id"),
    CLUE(6, "线索", R.drawable.msg_bg_clue, ClueDetailActivity.class, "extra_id"),
    MSG_ORDER_DETAIL(7, "订单", R.drawable.msg_bg_order, OrderDetailActivity.class, "extra_id"),
    KD_FLOW(8, "快点", R.drawable.msg_bg_kd, KDFlowInfoActivity.class, KDFlowInfoActivity.KEY_FLOW_ID),
    FOLLOWUP(9, "跟进", R.drawable.msg_bg_followup, FollowUpDetailsActivity.class, "id"),
    PROJECT_NODE(10, "项目", R.drawable.msg_bg_project, null, null),
    ANNOUNCEMENT(11, "公告", R.drawable.msg_bg_system, MsgAnnouncementDetailActivity.class, "bizzId"),
    MOVE_SUPER_USER(12, "系统", R.drawable.msg_bg_system, null, null),
    BPCALL(13, "电话", R.drawable.msg_bg_call, null, null),
    BUSINESS_CALL(14, "电话", R.drawable.msg_bg_call, null, null),
    CALLASSISTANT(15, "电话", R.drawable.msg_bg_call, null, null);

    private int bizzType;
    private String name;
    private int background;
    private Class<?> itemClass;
    private String extraName;

    SystemMessageItemType(int bizzType, String name, int background, Class<?> itemClass, String extraName) {
        this.bizzType = bizzType;
        this.name = name;
        this.background = background;
        this.itemClass = itemClass;
        this.extraName = extraName;
    }

    public int getBizzType() {
        return bizzType;
    }

    public String getName() {
        return name;
    }

    public int getBackground() {
        return background;
    }

    /**
     * 详情页；jumpType 非 0 的客户和订单消息由列表自己处理
     */
    public Class<?> getItemClass(int jumpType) {
        return itemClass;
    }

    public String getExtraName() {
        return extraName;
    }

    public static class SystemMessageSerializer implements JsonSerializer<SystemMessageItemType>,
            JsonDeserializer<SystemMessageItemType> {

        @Override
        public JsonElement serialize(SystemMessageItemType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getBizzType());
        }

        @Override
        public SystemMessageItemType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            int value = json.getAsInt();
            for (SystemMessageItemType type : SystemMessageItemType.values()) {
                if (type.getBizzType() == value) {
                    return type;
                }
            }
            return OTHERS;
        }
    }
}
