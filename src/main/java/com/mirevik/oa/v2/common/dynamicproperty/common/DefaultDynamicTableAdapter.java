/*
 * Turns a list of PropertyModel entries into cells for one business domain and fills them from a
 * single data object. onCreateView asks ConfigViewManager for a cell for each enabled property.
 * onBindData reads each property's value from the object through the Transformer. loadData swaps
 * the object and asks the attached table to refresh.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

import android.content.Context;

import com.mirevik.oa.v2.common.dynamicproperty.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;

public class DefaultDynamicTableAdapter<T> extends DynamicTableAdapter {

    /**
     * Looked up by row index in both onCreateView and onBindData; its size is the row count,
     * disabled entries included.
     */
    private ArrayList<PropertyModel> properties;

    private Transformer<T> transformer;

    private T object;

    private Context context;

    private BusinessDomain domain;

    /**
     * 默认初始化方法
     *
     * @param context    上下文环境
     * @param domain     业务模块
     * @param properties 数据管理模型
     * @param object     数据对象
     */
    public DefaultDynamicTableAdapter(Context context, BusinessDomain domain, ArrayList<PropertyModel> properties, T object) {
        this.properties = properties;
        this.object = object;
        // This constructor creates a default Transformer; the other one lets the caller supply its
        // own.
        this.transformer = new Transformer<>();
        this.context = context;
        this.domain = domain;
    }

    /**
     * 带有数据映射的表格adapter初始化
     *
     * @param context     上下文环境
     * @param domain      业务模块
     * @param properties  数据管理模型
     * @param object      数据对象
     * @param transformer 数据关联
     */
    public DefaultDynamicTableAdapter(Context context, BusinessDomain domain, ArrayList<PropertyModel> properties, T object, Transformer<T> transformer) {
        this.properties = properties;
        this.object = object;
        this.transformer = transformer;
        this.context = context;
        this.domain = domain;
    }

    /**
     * 加载数据
     *
     * @param object 数据对象
     */
    public void loadData(T object) {
        this.object = object;
        // Replaces the bound object; the refresh reaches a table only if one is already attached.
        this.refresh();
    }

    /**
     * 列表初始化时调用
     *
     * @param index 列表索引
     * @return 对应的DynamicPropertyCell
     */
    @Override
    public DynamicPropertyCell onCreateView(int index) {
        PropertyModel model = this.properties.get(index);
        // A disabled property gets no cell, yet its index still counts in numberOfCells.
        if (!model.enabled) {
            return null;
        } else {
            // System properties are looked up by name within this domain, custom ones by type
            // under DIY_TYPE. For example, a system "tags" property in CUSTOMER resolves to
            // "customer_tags".
            return ConfigViewManager.getInstance().createViewInstanceForType(domain, model.isSystem ? model.name : model.type, context, model.isSystem);
        }
    }

    /**
     * 列表绑定数据时调用
     *
     * @param dynamicPropertyCell 对应的DynamicPropertyCell
     * @param index               列表索引
     */
    @Override
    public void onBindData(DynamicPropertyCell dynamicPropertyCell, int index) {
        PropertyModel model = this.properties.get(index);
        // Passes the model name as the field key, with a flag that is true only for custom
        // (non-system) properties.
        dynamicPropertyCell.loadData(model, this.transformer.getFieldValue(this.object, model.name, !model.isSystem));
    }

    /**
     * 获取表格cell的数量
     *
     * @return cell的数量
     */
    @Override
    public int numberOfCells() {
        return properties.size();
    }
}
