/*
 * Maps each order status to an integer code and a Chinese filter label. Each constant overrides
 * getFilterName with its own label. The nested EnumSerializer lets Gson write a status as its bare
 * code and read a code back into a constant. Declaration order does not follow code order:
 * APPROVE_PROCESSING is listed second but has code 7.
 */
package com.mirevik.oa.v2.activityui.order.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 订单状态 新版本
 */
public enum  OrderStatus2 {
    /**
     * 待审批
     */
    WAIT_APPROVE(1) {
        @Override
        public String getFilterName() {
            return "待审批";
        }
    },
    /**
     * 审批中
     */
    APPROVE_PROCESSING(7) {
        @Override
        public String getFilterName() {
            return "审批中";
        }
    },

    /**
     * 未通过
     */
    NOT_APPROVED(2) {
        @Override
        public String getFilterName() {
            return "未通过";
        }
    },
    /**
     *进行中
     */
    PROCESSING(3) {
        @Override
        public String getFilterName() {
            return "进行中";
        }
    },
    /**
     * 已完成
     */
    FINISHED(4) {
        @Override
        public String getFilterName() {
            return "已完成";
        }
    },
    /**
     * 意外终止
     */
    TERMINATED(5) {
        @Override
        public String getFilterName() {
            return "意外终止";
        }
    },
    /**
     * 无
     */
    NONE(0) {
        @Override
        public String getFilterName() {
            return "";
        }
    };

    /**
     * Numeric code used by the JSON adapter; codes 0–5 and 7 are used, and 6 is not.
     */
    public int code;

    OrderStatus2(int code) {
        this.code = code;
    }

    /**
     * Label shown in filters; NONE returns an empty string.
     */
    public abstract String getFilterName();

    /**
     * Gson adapter that writes and reads the status as a plain integer instead of the constant
     * name.
     */
    public static class EnumSerializer implements JsonSerializer<OrderStatus2>,JsonDeserializer<OrderStatus2> {

        @Override
        public JsonElement serialize(OrderStatus2 src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the code, so APPROVE_PROCESSING becomes 7.
            return new JsonPrimitive(src.code);
        }

        @Override
        public OrderStatus2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Scans every constant, so declaration order does not matter: 7 yields
            // APPROVE_PROCESSING.
            OrderStatus2 [] orderStatus2s = OrderStatus2.values();
            for(int i =0;i<orderStatus2s.length;i++){
                if(orderStatus2s[i].code==json.getAsInt()){
                    return orderStatus2s[i];
                }
            }
            // Any code without a match, such as 6, falls back to NONE instead of null.
            return NONE;
        }
    }



}
