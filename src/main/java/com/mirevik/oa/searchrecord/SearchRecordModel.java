/*
 * Holds one saved search-history entry (a row id, a search id, the searched text and a Type) and
 * the Type enum that sorts entries by screen and supplies each screen's search-box hint. The
 * nested TypeConverter is a greenDAO PropertyConverter that stores a Type as its integer id and
 * turns the stored integer back into a Type when an entry is read.
 */
package com.mirevik.oa.searchrecord;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SearchRecordModel {

    /**
     * These hint strings are the same text that the matching Type constants carry in their
     * searchHint field, so changing one here does not change the enum.
     */
    public static final String KEY_CUSTOMER = "搜索客户名称/联系人/电话/地址";
    public static final String KEY_SEA_CUSTOMER = "搜索客户名称/联系人/电话/地址/丢公海原因/创建人名称/前负责人名称";
    public static final String KEY_SALE = "搜索线索名称/公司名称/电话/地址/经营范围";
    public static final String KEY_OPPTUNITIES = "搜索机会名称";
    public static final String KEY_ORDER = "搜索订单标题/客户名称/产品名称/订单编号";
    public static final String KEY_PROJECT = "搜索项目名称/项目简介";
    public static final String KEY_TASK = "搜索任务标题/任务内容";
    public static final String KEY_REPORT = "搜索报告标题/报告内容";
    public static final String KEY_APPROVE = "搜索流程名称";
    public static final String KEY_FOLLOW = "搜索跟进内容/跟进对象/联系人";
    public static final String KEY_KD = "搜索流程名称/事件详情/客户名称/订单标题/执行者名称/组织者名称";


    /**
     * Boxed, so it can stay null; the three-argument constructor and the no-argument constructor
     * leave it unset.
     */
    private Long id;
    private String searchId;
    private String searchName;
    private Type type;

    public SearchRecordModel(Long id, String searchId, String searchName, Type type) {
        this.id = id;
        this.searchId = searchId;
        this.searchName = searchName;
        this.type = type;
    }

    public SearchRecordModel(String searchId, String searchName, Type type) {
        this.searchId = searchId;
        this.searchName = searchName;
        this.type = type;
    }

    public SearchRecordModel() {
    }

    /**
     * Has no members, and SOURCE retention drops it during compilation, so nothing can read it at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchHint {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Maps by the id field rather than by enum ordinal, so the stored integers follow the explicit
     * ids even though they are not in declaration order.
     */
    public static class TypeConverter implements PropertyConverter<Type, Integer> {
        @Override
        public Type convertToEntityProperty(Integer databaseValue) {
            // A null column value stays null instead of getting the fallback type.
            if (databaseValue == null) {
                return null;
            }
            // Linear scan over every constant; databaseValue is unboxed, so the == compares plain
            // int values.
            for (Type type : Type.values()) {
                if (databaseValue == type.getId()) {
                    return type;
                }
            }
            // Any unmatched id falls back to this constant. For example, 99 gives MY_CLUE_SALE,
            // while -1 matches OTHER.
            return Type.MY_CLUE_SALE;
        }

        @Override
        public Integer convertToDatabaseValue(Type entityProperty) {
            return entityProperty == null ? null : entityProperty.getId();
        }
    }

    /**
     * Ids must stay unique, because the converter returns the first constant whose id matches.
     * ORDER_PARTICIPANT is declared before ORDER_TEAM yet uses 20 while ORDER_TEAM uses 13.
     */
    public enum Type implements Serializable {
        /**
         * 我的线索
         */
        MY_CLUE_SALE(1, "搜索线索名称/公司名称/电话/地址/经营范围"),
        /**
         * 团队线索
         */
        TEAM_CLUE_SALE(2, "搜索线索名称/公司名称/电话/地址/经营范围"),
        /**
         * 我负责的客户
         */
        DEV_CUSTOMER_RESPONSE(3, "搜索客户名称/联系人/电话/地址"),
        /**
         * 我参与的客户
         */
        DEV_CUSTOMER_MEMBER(4, "搜索客户名称/联系人/电话/地址"),
        /**
         * 我下属员工的客户
         */
        DEV_CUSTOMER_TEAM(5, "搜索客户名称/联系人/电话/地址"),
        /**
         * 我负责的成交的客户
         */
        SIGINED_CUSTOMER_RESPONSE(6, "搜索客户名称/联系人/电话/地址"),
        /**
         * 我参与的成交的客户
         */
        SIGINED_CUSTOMER_MEMBER(7, "搜索客户名称/联系人/电话/地址"),
        /**
         * 我下属跟进的成交的客户
         */
        SIGINED_CUSTOMER_TEAM(8, "搜索客户名称/联系人/电话/地址"),
        /**
         * 公海客户
         */
        SEA_CUSTOMER(9, "搜索客户名称/联系人/电话/地址/丢公海原因/创建人名称/前负责人名称"),
        /**
         * 我的商机
         */
        SALE_OPPORTUNITIES_MY(10, "搜索机会名称"),
        /**
         * 团队商机
         */
        SALE_OPPORTUNITIES_TEAM(11, "搜索机会名称"),
        /**
         * 我负责的订单
         */
        ORDER_RESPONSE(12, "搜索订单标题/客户名称/产品名称/订单编号"),
        /**
         * 我参与的订单
         */
        ORDER_PARTICIPANT(20, "搜索订单标题/客户名称/产品名称/订单编号"),
        /**
         * 我下属跟进的订单
         */
        ORDER_TEAM(13, "搜索订单标题/客户名称/产品名称/订单编号"),
        /**
         * 我的项目
         */
        PROJECT_MY(14, "搜索项目名称/项目简介"),
        /**
         * 我下属员工的项目
         */
        PROJECT_TEAM(15, "搜索项目名称/项目简介"),
        /**
         * 任务
         */
        TASK(16, "搜索任务标题/任务内容"),
        /**
         * 工作汇报
         */
        REPORT(17, "搜索报告标题/报告内容"),
        /**
         * 我发起的审批流程
         */
        WFINSTANCE_SUBMIT(18, "搜索流程名称"),
        /**
         * 我审批的流程
         */
        WFINSTANCE_APPROVE(19, "搜索流程名称"),
        /**
         * Id -1 lies outside the range 1 to 20 that the other constants use.
         */
        OTHER(-1, "搜索流程名称/事件详情/客户名称/订单标题/执行者名称/组织者名称");

        private int id;
        private String searchHint;

        Type(int id, String searchHint) {
            this.id = id;
            this.searchHint = searchHint;
        }

        public String getSearchHint() {
            return searchHint;
        }

        /**
         * Enum constants are single shared instances, so this changes the hint everywhere the
         * constant is used.
         */
        public void setSearchHint(String searchHint) {
            this.searchHint = searchHint;
        }

        public int getId() {
            return id;
        }

        /**
         * Changing a constant's id also changes how the converter stores and reads back that type
         * from then on.
         */
        public void setId(int id) {
            this.id = id;
        }
    }
}
