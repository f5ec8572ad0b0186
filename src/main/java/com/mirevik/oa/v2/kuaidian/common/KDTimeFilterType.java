/*
 * Sort options for the time filter menu; each supplies a display label and a numeric code used as
 * the filter value.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

public enum KDTimeFilterType implements FilterOption {
    START_TIME_DESC(1) {
        @Override
        public String getFilterName() {
            return "开始时间倒序";
        }
    },
    START_TIME_ASC(2) {
        @Override
        public String getFilterName() {
            return "开始时间顺序";
        }
    },
    FINISH_TIME_DESC(3) {
        @Override
        public String getFilterName() {
            return "完成时间倒序";
        }
    },
    FINISH_TIME_ASC(4) {
        @Override
        public String getFilterName() {
            return "完成时间顺序";
        }
    };

    public int code;

    KDTimeFilterType(int code) {
        this.code = code;
    }

    /**
     * The value is the code as a decimal string; for example, FINISH_TIME_DESC gives "3".
     */
    @Override
    public String getFilterValue() {
        return code + "";
    }
}
