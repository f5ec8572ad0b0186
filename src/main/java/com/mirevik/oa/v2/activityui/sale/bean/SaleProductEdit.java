/*
 * Serializable holder of a discount and a sale amount for one edited product, both floats
 * defaulting to 0.
 */
package com.mirevik.oa.v2.activityui.sale.bean;

import java.io.Serializable;

public class SaleProductEdit implements Serializable {
    public float discount;//折扣[必填]
    public float salesAmount;//成交价格（销售金额)[必填]
}
