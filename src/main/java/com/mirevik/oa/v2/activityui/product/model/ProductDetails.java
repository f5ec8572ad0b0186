package com.mirevik.oa.v2.activityui.product.model;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情；字段名与产品的动态字段定义一致，详情页按字段名取值
 */
public class ProductDetails implements Serializable {
    public String id;
    public String name;
    public String categoryId;
    public String category;
    /**
     * Boxed, so price and stock can be null here, unlike the primitive fields of
     * ProductListModel.ProductList.
     */
    public Double unitPrice;
    public String unit;
    public Double stock;
    public String memo;
    public List<Attachment> image;
    /**
     * Extension fields beyond the fixed ones above.
     */
    public ArrayList<DynamicModel> extDatas;
}
