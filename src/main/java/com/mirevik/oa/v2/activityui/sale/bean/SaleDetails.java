package com.mirevik.oa.v2.activityui.sale.bean;

import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售机会详情；字段名与动态字段定义（name）一致，编辑页按字段名取值
 */
public class SaleDetails implements Serializable {
    public String id;
    public String name;
    public String customerId;
    public String cusName;
    public String stageId;
    public String stageName;
    public int prob;
    public ArrayList<CommonTag> loseReason;
    public ArrayList<SaleIntentionalProduct> product;
    /**
     * Boxed, so an unset amount or time stays null rather than 0.
     */
    public Double estimatedAmount;
    public Long estimatedTime;
    public String chanceType;
    public String chanceSource;
    public String memo;
    public String creatorId;
    public String creatorName;
    public long createdAt;
    public long updatedAt;
    /**
     * Custom field values, kept beside the fixed fields above.
     */
    public ArrayList<DynamicModel> extDatas;
}
