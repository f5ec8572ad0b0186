/*
 * Serializable line for one expected product in a sales opportunity, holding prices, quantity,
 * discount, total and stock as plain doubles; nothing here ties total to price and quantity.
 */
package com.mirevik.oa.v2.activityui.sale.bean;

import java.io.Serializable;

/**
 * SaleIntentionalProduct
 * 销售漏斗 预期产品
 */
public class SaleIntentionalProduct implements Serializable {
    public String id;
    public String itemId;
    public String categoryId;//产品categoryId
    public String name;
    public boolean isDel;//是否可以删除
    public String unit;
    public double costPrice;
    public double salePrice;
    public double quantity;
    public double discount;
    public double totalMoney;
    public String memo;
    /**
     * Defaults to true, so stock is shown unless it is set to false.
     */
    public boolean stockEnabled = true;// 启用存量控制 如果是true,则显示库存数量
    public double stock; //库存数量
}
