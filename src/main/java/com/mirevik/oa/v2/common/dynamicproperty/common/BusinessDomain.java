/*
 * Lists the business modules that dynamic property cells belong to; each constant carries a
 * lowercase string that ConfigViewManager joins with a field type to build lookup keys.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

public enum BusinessDomain {

    DIY_TYPE("diy_type"),

    CUSTOMER("customer"),

    CONTACT("contact"),

    PRODUCT("product"),

    ORDER("order"),

    CLUE("clue"),

    FOLLOW("follow"),

    SALE("sale");

    private final String domain;

    /**
     * 初始化模块类型
     *
     * @param domain 模块类型
     */
    BusinessDomain(final String domain) {
        this.domain = domain;
    }

    /**
     * 获取模块类型
     *
     * @return 模块类型
     */
    public String getDomain() {
        return domain;
    }

}
