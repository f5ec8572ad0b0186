/*
 * Fixed sort entries for the order menu, each with a label, a filter value and two sort-direction
 * labels. These are newest-to-oldest and oldest-to-newest for times, and high-to-low and
 * low-to-high for amounts and rates.
 */
package com.mirevik.oa.v2.activityui.order.filter;

import com.mirevik.oa.fltermenu2.menu.FilterOption;

/**
 * Every constant passes "0" as its value, so getFilterValue returns "0" for all of them; entries
 * differ only in name and direction labels.
 */
public enum OrderFilterOption implements FilterOption{

    CREATE_TIME("创建时间", "0", "从近到远", "从远到近"),
    CHECK_TIME("审核时间", "0", "从近到远", "从远到近"),
    TRADING_VALUME("成交金额", "0", "从高到低", "从低到高"),
    REPAYMENT_RATE("回款率", "0", "从高到低", "从低到高"),
    UNPAID_AMOUNT("未回款金额", "0", "从高到低", "从低到高"),
    REMITTANCE_TATE("汇款率", "0", "从高到低", "从低到高"),
    INVOICE_AMOUNT("开票金额", "0", "从高到低", "从低到高");

    public String name;
    public String value;
    public String optionName1;
    public String optionName2;

    OrderFilterOption(String name, String value, String optionName1, String optionName2) {
        this.name = name;
        this.value = value;
        this.optionName1 = optionName1;
        this.optionName2 = optionName2;
    }

    @Override
    public String getFilterValue() {
        return value;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getOptionName1() {
        return optionName1;
    }

    @Override
    public String getOptionName2() {
        return optionName2;
    }
}
