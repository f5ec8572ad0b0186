/*
 * Defines which fields to show, and in what order, for each kind of order log entry, pairing a
 * data key with its display label. Each constant overrides getFieldOrder to build a fresh list on
 * every call, so a caller may change the returned list without affecting later calls. List
 * position is the display order, and the same key can appear in several constants with the same or
 * a different label.
 */
package com.mirevik.oa.v2.order.common;

import com.mirevik.oa.v2.order.model.OrderLogField;

import java.util.ArrayList;
import java.util.List;

public enum FieldArrayOfOrderLog {
    /**
     * Product line items: eight fields from name through memo.
     */
    PRODUCT {
        @Override
        public List<OrderLogField> getFieldOrder() {
            List<OrderLogField> list = new ArrayList<>();
            list.add(new OrderLogField("name", "产品名称"));
            list.add(new OrderLogField("category", "产品分类"));
            list.add(new OrderLogField("cost_price", "单价"));
            list.add(new OrderLogField("sale_price", "销售单价"));
            list.add(new OrderLogField("quantity", "数量"));
            list.add(new OrderLogField("total_money", "小计"));
            list.add(new OrderLogField("discount", "折扣"));
            list.add(new OrderLogField("memo", "备注"));
            return list;
        }
    },
    /**
     * Payment received records. The date key is spelled received_At with a capital A, unlike every
     * other key here.
     */
    RETURN_MONEY_RECORD {
        @Override
        public List<OrderLogField> getFieldOrder() {
            List<OrderLogField> list = new ArrayList<>();
            list.add(new OrderLogField("received_At", "回款日期"));
            list.add(new OrderLogField("received_money", "回款金额"));
            list.add(new OrderLogField("billing_money", "开票金额"));
            list.add(new OrderLogField("payee_user", "收款人"));
            list.add(new OrderLogField("payee_method_name", "收款方式"));
            list.add(new OrderLogField("attachments", "附件"));
            list.add(new OrderLogField("remark", "备注"));
            return list;
        }
    },
    /**
     * Planned payment entries: five fields covering date, amount, method, reminder and remark.
     */
    RETURN_MONEY_PLAN {
        @Override
        public List<OrderLogField> getFieldOrder() {
            List<OrderLogField> list = new ArrayList<>();
            list.add(new OrderLogField("plan_at", "计划回款日期"));//计划回款日期
            list.add(new OrderLogField("plan_money", "计划回款金额"));//计划回款金额
            list.add(new OrderLogField("payee_method_name", "收款方式"));//收款方式
            list.add(new OrderLogField("remind_type", "提醒方式"));//提醒方式
            list.add(new OrderLogField("remark", "备注"));//备注
            return list;
        }
    },


    /**
     * Holds only amount and price keys. Several of them are shared with PRODUCT,
     * RETURN_MONEY_RECORD and RETURN_MONEY_PLAN, with the same labels.
     */
    RED_FEILD {
        @Override
        public List<OrderLogField> getFieldOrder() {
            List<OrderLogField> list = new ArrayList<>();
            list.add(new OrderLogField("deal_money", "成交金额"));
            list.add(new OrderLogField("received_money", "回款金额"));
            list.add(new OrderLogField("billing_money", "开票金额"));
            list.add(new OrderLogField("plan_money", "计划回款金额"));
            list.add(new OrderLogField("sale_price", "销售单价"));
            list.add(new OrderLogField("total_money", "小计"));
            return list;
        }

    },


    /**
     * Every label here ends with a full-width colon. Three of the keys also appear in RED_FEILD,
     * but two of them carry different labels here.
     */
    AFTER_CONTENT_FEILD {
        @Override
        public List<OrderLogField> getFieldOrder() {
            List<OrderLogField> list = new ArrayList<>();
            list.add(new OrderLogField("deal_money", "成交金额："));
            list.add(new OrderLogField("received_money", "开始时间："));
            list.add(new OrderLogField("billing_money", "结束时间："));
            list.add(new OrderLogField("order_num", "订单编号："));
            return list;
        }
    };

    /**
     * Each constant must implement this, so a new constant without its own list will not compile.
     */
    public abstract List<OrderLogField> getFieldOrder();
}
