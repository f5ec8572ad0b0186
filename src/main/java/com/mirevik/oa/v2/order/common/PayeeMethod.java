package com.mirevik.oa.v2.order.common;

/**
 * 付款方式：代码为下标 + 1
 */
public class PayeeMethod {
    public static final String[] NAMES = {"现金", "银行转账", "支票", "其他"};

    public static int codeOf(int index) {
        return index + 1;
    }
}
