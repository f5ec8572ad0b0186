/*
 * Lists the tabs a customer screen can show, tying each one to a numeric code, the
 * CustomerChildFragment subclass that renders it, and a display title. The nested EnumSerializer
 * is a Gson adapter that writes a constant as its code and reads a code back to the constant,
 * which is how saved tab orders are stored.
 */
package com.mirevik.oa.v2.customermanagement.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.v2.customermanagement.fragment.AttachmentsFragment;
import com.mirevik.oa.v2.customermanagement.fragment.ContactsFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerFollowupFragment;
import com.mirevik.oa.v2.customermanagement.fragment.FollowRemindFragment;
import com.mirevik.oa.v2.customermanagement.fragment.KDFragment;
import com.mirevik.oa.v2.customermanagement.fragment.OpportunitiesFragment;
import com.mirevik.oa.v2.customermanagement.fragment.OrdersFragment;
import com.mirevik.oa.v2.customermanagement.fragment.ProjectFragment;
import com.mirevik.oa.v2.customermanagement.fragment.TasksFragment;
import com.mirevik.oa.v2.customermanagement.fragment.VisitsFragment;
import com.mirevik.oa.v2.customermanagement.fragment.WorkFlowsFragment;

import java.lang.reflect.Type;

/**
 * 客户tab类型标记
 */

public enum CustomerTabType {

    /**
     * Saved tab orders contain these codes, so changing or reusing one makes old saved orders map
     * to a different tab or to none.
     */
    FollowUp(1, CustomerFollowupFragment.class, "跟进"),
    Contacts(2, ContactsFragment.class, "联系人"),
    Visits(3, VisitsFragment.class, "拜访"),
    Opportunities(4, OpportunitiesFragment.class, "机会"),
    Orders(5, OrdersFragment.class, "订单"),
    Tasks(6, TasksFragment.class, "任务"),
    WorkFlows(7, WorkFlowsFragment.class, "审批"),
    Attachments(8, AttachmentsFragment.class, "附件"),
    KD(9, KDFragment.class, "快点"),
    Project(10, ProjectFragment.class, "项目"),
    FollowRmind(11, FollowRemindFragment.class, "跟进提醒");

    public int code;
    /**
     * Needs a public (Customer, Integer, OnTotalCountChangeListener, String) constructor because
     * CustomerTabFactory creates it by reflection; its class name also keys the fragment cache and
     * saved-order matching.
     */
    protected Class<? extends CustomerChildFragment> cls;
    protected String name;

    CustomerTabType(int code, Class<? extends CustomerChildFragment> cls, String name) {
        this.code = code;
        this.cls = cls;
        this.name = name;
    }

    public Class<? extends CustomerChildFragment> getFragment() {
        return this.cls;
    }

    public String getName() {
        return this.name;
    }

    public static class EnumSerializer implements JsonSerializer<CustomerTabType>,JsonDeserializer<CustomerTabType> {
        @Override
        public JsonElement serialize(CustomerTabType customerTabType, Type type, JsonSerializationContext jsonSerializationContext) {
            // e.g. Visits serializes to the JSON number 3.
            return new JsonPrimitive(customerTabType.code);
        }

        @Override
        public CustomerTabType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            CustomerTabType[] values = values();
            CustomerTabType value;
            for (int i=0; i<values.length; i++) {
                value = values[i];
                // Linear search over all constants; the element must be readable as an int.
                if (value.code == json.getAsInt()) {
                    return value;
                }
            }
            // A code with no constant, such as 12, yields null rather than an exception.
            return null;
        }
    }
}
