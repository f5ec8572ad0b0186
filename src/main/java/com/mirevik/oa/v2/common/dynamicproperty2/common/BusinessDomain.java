/*
 * Enumerates business domains, each carrying a lowercase string key that ConfigViewManager joins
 * with a field key to look up cell classes.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

public enum BusinessDomain {
    DIY_TYPE("diy_type"),
    CUSTOMER("customer"),
    CONTACT("contact"),
    PRODUCT("product"),
    ORDER("order"),
    CLUE("clue"),
    FOLLOW("follow"),
    TASK("task"),
    SALE("sale");
    private final String domain;

    BusinessDomain(String type) {
        domain = type;
    }

    public String getDomain() {
        return domain;
    }
}
