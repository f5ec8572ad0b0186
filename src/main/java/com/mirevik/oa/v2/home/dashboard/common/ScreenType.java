/*
 * Enumerates four dashboard screens, each giving an int code through type() and an array of period
 * labels through screenTitle(). FOLLOWUP and STOCK offer day, week and month ranges, while MONEY
 * and PAYMENT offer month, quarter and year ranges. DateType holds the numeric period codes apart
 * from the labels.
 */
package com.mirevik.oa.v2.home.dashboard.common;

public enum ScreenType {
    FOLLOWUP() {
        @Override
        public int type() {
            return FOLLOWUP_TYPE;
        }

        @Override
        public String[] screenTitle() {
            // A new array is built on every call, so a caller can change it without affecting
            // later calls; the last entry "取消" has no DateType code.
            return new String[]{"今天", "昨天", "最近7天", "最近30天", "本周", "上周", "本月", "上月", "取消"};
        }
    },
    STOCK() {
        @Override
        public int type() {
            return STOCK_TYPE;
        }

        @Override
        public String[] screenTitle() {
            return new String[]{"今天", "昨天", "最近7天", "最近30天", "本周", "上周", "本月", "上月", "取消"};
        }
    },
    MONEY() {
        @Override
        public int type() {
            return MONEY_YYPE;
        }

        @Override
        public String[] screenTitle() {
            return new String[]{"本月", "上月", "本季度", "上季度", "本年", "去年", "取消"};
        }
    },
    PAYMENT() {
        @Override
        public int type() {
            return PAYMENT_TYPE;
        }

        @Override
        public String[] screenTitle() {
            return new String[]{"本月", "上月", "本季度", "上季度", "本年", "去年", "取消"};
        }
    };

    public abstract int type();

    public abstract String[] screenTitle();

    /**
     * type() returns these codes, which equal each constant's ordinal because they run 0 to 3 in
     * declaration order.
     */
    public static final int FOLLOWUP_TYPE = 0;
    public static final int STOCK_TYPE = 1;
    public static final int MONEY_YYPE = 2;
    public static final int PAYMENT_TYPE = 3;

    /**
     * Codes are not positions in screenTitle(): in FOLLOWUP "最近7天" sits at index 2 but LAST_7DAYS
     * is 16, and the codes jump from 10 to 16.
     */
    public class DateType {
        public static final int Today = 1;//"今天"
        public static final int YESTERDAY = 2;//"昨天"
        public static final int THIS_WEEK = 3;//"本周"
        public static final int LAST_WEEK = 4;//"上周"
        public static final int THIS_MONTH = 5;//"本月"
        public static final int LAST_MONTH = 6;//"上月"
        public static final int THIS_QUARTER = 7;//"本季度"
        public static final int LAST_QUARTER = 8;//"上季度"
        public static final int THIS_YEAR = 9;//"本年"
        public static final int LAST_YEAR = 10;//"去年"
        public static final int LAST_7DAYS = 16;//"最近7天"
        public static final int LAST_30DAYS = 17;//"最近30天"
    }
}
