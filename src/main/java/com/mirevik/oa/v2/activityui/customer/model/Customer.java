package com.mirevik.oa.v2.activityui.customer.model;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.v2.activityui.customer.common.CustomerTagsDisplay;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.customermanagement.model.DropRemind;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 客户。customerType 1 开发客户 2 签约客户 3 公海客户；state 1 正常 2 在公海；
 * relationState（相对当前用户）1 负责人 2 参与人 3 其他
 */
public class Customer implements Serializable {

    public String id;
    public String name;
    public int customerType;
    public int state;
    public int relationState;

    public String statusId;
    public String statusName;
    public ArrayList<NewTag> tags = new ArrayList<>();

    public User owner;
    public ArrayList<Member> members = new ArrayList<>();
    public OrganizationalMember creator;
    public String updater;

    public ArrayList<Contact> contacts = new ArrayList<>();

    public Locate position;
    public Locate loc;
    public CustomerRegional regional;
    public int firstCustomerSource;
    public String webSite;
    public String summary;
    public ArrayList<DynamicModel> extDatas = new ArrayList<>();

    public long createdAt;
    public long updatedAt;
    public long lastActAt;
    public long remindAt;

    public long recycledAt;
    /**
     * Defaults to NONE. Unknown numeric codes also deserialize to NONE.
     */
    public RecycleType recycleType = RecycleType.NONE;
    public String recycleReason;
    public OrganizationalMember recycler;
    public DropRemind dropRemind;

    public Counter counter = new Counter();

    public String getId() {
        return id;
    }

    /**
     * 开发客户
     */
    public boolean isDevCustomer() {
        return customerType == 1;
    }

    /**
     * 操作本客户所需的权限码：开发客户 0205，签约客户 0247
     */
    public String getOprationCode() {
        // Every type other than 1 gets "0247", including sea customers and unset types.
        return isDevCustomer() ? "0205" : "0247";
    }

    /**
     * 标签列表（拷贝，调用方可排序或修改）
     */
    public ArrayList<NewTag> getMergeTags() {
        // A fresh list on every call, so callers can sort or edit it without touching tags. A null
        // tags field gives an empty list.
        ArrayList<NewTag> list = new ArrayList<>();
        if (tags != null) {
            list.addAll(tags);
        }
        return list;
    }

    /**
     * 已选标签，供标签选择页预选
     */
    public ArrayList<CustomerStatusItemModel> getSelectTags() {
        ArrayList<CustomerStatusItemModel> list = new ArrayList<>();
        for (NewTag tag : getMergeTags()) {
            CustomerStatusItemModel item = new CustomerStatusItemModel();
            item.id = tag.itemId;
            item.name = tag.itemName;
            list.add(item);
        }
        return list;
    }

    /**
     * 标签选择页返回的标签（其元素是 NewTag）
     */
    @SuppressWarnings("unchecked")
    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public String displayTagString() {
        return CustomerTagsDisplay.tagsToString(getMergeTags());
    }

    /**
     * 丢公海人：自动丢公海为"系统"
     */
    public String getRecycleName() {
        // Automatic recycling reports "系统" whatever recycler holds.
        if (recycleType == RecycleType.AUTO) {
            return "系统";
        }
        return recycler == null || recycler.name == null ? "--" : recycler.name;
    }

    /**
     * 最早的回收时间，没有则为 0
     */
    private long nearestRecycleAt() {
        if (dropRemind == null) {
            return 0;
        }
        // Both values are in seconds, as the comparison with currentTimeMillis / 1000 shows.
        long followUp = dropRemind.followUpRecycleAt;
        long order = dropRemind.orderRecycleAt;
        // If both are set, the earlier one wins. Otherwise max picks the single positive value, or
        // 0 when neither is set. For example, followUp 5000 and order 0 give 5000.
        if (followUp > 0 && order > 0) {
            return Math.min(followUp, order);
        }
        return Math.max(followUp, order);
    }

    public boolean hasDropRemind() {
        return nearestRecycleAt() > 0;
    }

    /**
     * "无跟进，N天后丢公海"，N 标红；没有提醒时为空
     */
    public SpannableStringBuilder getFormattedDropRemind() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!hasDropRemind()) {
            return builder;
        }
        long at = nearestRecycleAt();
        long seconds = at - System.currentTimeMillis() / 1000;
        // Rounds partial days up. For example, 90000 s gives (90000 + 86399) / 86400 = 2 days, and
        // 1 s gives 1 day. Deadlines already passed show 0.
        long days = seconds <= 0 ? 0 : (seconds + 86399) / 86400;
        // If both timestamps are equal, the label is "无跟进".
        builder.append(at == dropRemind.followUpRecycleAt ? "无跟进" : "无订单").append("，");
        int start = builder.length();
        builder.append(String.valueOf(days));
        // The colour span covers only the digits of the day count.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F5625A")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("天后丢公海");
        return builder;
    }

    /**
     * 客户详情各 tab 的记录数
     */
    public static class Counter implements Serializable {
        public int saleActivityNum;
        public int contactNum;
        public int visitNum;
        public int chanceNum;
        public int orderNum;
        public int taskNum;
        public int wfinstanceNum;
        public int attachmentNum;
        public int flowEventNum;
        public int projectNum;
        public int followRemindNum;

        public int getSaleActivityNum() {
            return saleActivityNum;
        }

        public int getContactNum() {
            return contactNum;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public int getChanceNum() {
            return chanceNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public int getWfinstanceNum() {
            return wfinstanceNum;
        }

        public int getAttachmentNum() {
            return attachmentNum;
        }

        public int getFlowEventNum() {
            return flowEventNum;
        }

        public int getProjectNum() {
            return projectNum;
        }

        public int getFollowRemindNum() {
            return followRemindNum;
        }
    }

    /**
     * 丢公海类型，JSON 里为数字：1 手动 2 自动
     */
    public enum RecycleType {
        NONE(0, "--"),
        MANUAL(1, "手动丢公海"),
        AUTO(2, "自动丢公海");

        private final int code;
        private final String text;

        RecycleType(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        public static class RecycleTypeSerializer implements JsonSerializer<RecycleType>, JsonDeserializer<RecycleType> {
            @Override
            public JsonElement serialize(RecycleType src, Type typeOfSrc, JsonSerializationContext context) {
                // Writes the numeric code, so NONE is written as 0 and deserializes back to NONE.
                return new JsonPrimitive(src.code);
            }

            @Override
            public RecycleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                int code = json.getAsInt();
                for (RecycleType type : RecycleType.values()) {
                    if (type.code == code) {
                        return type;
                    }
                }
                // Codes that match no constant map to NONE instead of failing.
                return NONE;
            }
        }
    }
}
