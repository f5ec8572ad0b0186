package com.mirevik.oa.v2.activityui.sale.common;

/**
 * 销售机会搜索类型
 */
public class SaleType {
    /**
     * The only search type defined here, for searching one's own opportunities.
     */
    public static final int MY_SALE_SEARCH = 1;
}
