/*
 * Two ways a flow can be triggered, each a FilterOption pairing a string filter value with a
 * display label: TRIG_BY_AUTO has "1" and TRIG_BY_PERSON has "2".
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * desc   : 流程触发方式
 */

public enum FlowTrigMode implements FilterOption {

    TRIG_BY_AUTO("1", "智能开始"),
    TRIG_BY_PERSON("2", "手动触发");

    public String value;
    public String name;

    FlowTrigMode(String value, String name) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getFilterValue() {
        return value;
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
