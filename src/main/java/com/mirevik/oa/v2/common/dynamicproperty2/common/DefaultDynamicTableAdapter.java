/*
 * Feeds a list of property models and one data object to the dynamic table: for each index it
 * creates a cell through ConfigViewManager and binds it with the value the Transformer reads from
 * the object under the model's name.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

import android.content.Context;

import com.mirevik.oa.v2.common.dynamicproperty2.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;

public class DefaultDynamicTableAdapter<T> extends DynamicTableAdapter {

    private ArrayList<NewPropertyModel> properties;
    private T object;
    private Transformer<T> transformer;
    private Context context;
    private BusinessDomain domain;

    public DefaultDynamicTableAdapter(Context context, BusinessDomain domain, ArrayList<NewPropertyModel> properties, T object) {
        super();
        this.properties = properties;
        this.object = object;
        // Without a supplied transformer, a new default Transformer is used.
        this.transformer = new Transformer<>();
        this.context = context;
        this.domain = domain;
    }

    public DefaultDynamicTableAdapter(Context context, BusinessDomain domain, ArrayList<NewPropertyModel> properties, T object, Transformer<T> transformer) {
        super();
        this.properties = properties;
        this.object = object;
        this.transformer = transformer;
        this.context = context;
        this.domain = domain;
    }

    /**
     * Replaces the bound object, then calls refresh, which does nothing until a table is attached.
     */
    public void loadData(T newObj) {
        this.object = newObj;
        refresh();
    }

    @Override
    public DynamicPropertyCell onCreateView(int index) {
        NewPropertyModel model = properties.get(index);
        // A disabled property produces no cell, though numberOfCells still counts it.
        if(!model.enabled){return null;}
        // System properties are looked up by field name, custom ones by data type; e.g. a custom
        // model of type select resolves to the single-choice cell.
        String type = model.isSystem ? model.name : model.type;
        return ConfigViewManager.getInstance().createViewInstanceForType(domain, type, context, model.isSystem);
    }

    @Override
    public void onBindData(DynamicPropertyCell cell, int index) {
        NewPropertyModel model = properties.get(index);
        // The flag is true for custom properties.
        Object value = transformer.getFieldValue(object, model.name, !model.isSystem);
        cell.loadData(model, value);
    }

    @Override
    public int numberOfCells() {
        return properties.size();
    }

}
