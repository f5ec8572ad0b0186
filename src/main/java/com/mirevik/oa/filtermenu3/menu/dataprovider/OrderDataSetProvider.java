/*
 * Holds the OrderOption items for a single-order menu, plus which item and which option column
 * start selected. Items are either copied in from a list or array at construction, or left empty
 * when a task is given and the inherited async flag is set. getDataSet returns the live internal
 * list.
 */
package com.mirevik.oa.filtermenu3.menu.dataprovider;

import com.mirevik.oa.filtermenu3.common.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单项排序数据集合
 */

public class OrderDataSetProvider extends DataSetProvider<List<OrderOption>> {

    //排序数据
    List<OrderOption> dataSet = new ArrayList<>();
    //默认选择哪项排序
    int defaultSelect = 0;
    //默认选的哪栏排序
    int optionIndex = 0;

    public OrderDataSetProvider() {
    }

    /**
     * Leaves dataSet empty and both defaults at 0; only task and the inherited isAsync flag are
     * set.
     */
    public OrderDataSetProvider(DataSetProviderTask task) {
        super();

        this.task = task;
        isAsync = true;
    }

    public OrderDataSetProvider(ArrayList<? extends OrderOption> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    /**
     * Both defaults are set only when defaultSelect is a valid index. For example, with 3 items,
     * defaultSelect 5 and optionIndex 1 leave both at 0, because optionIndex is never checked on
     * its own.
     */
    public OrderDataSetProvider(ArrayList<? extends OrderOption> dataSet, int defaultSelect, int optionIndex) {
        this.dataSet = new ArrayList<>(dataSet);
        if (defaultSelect >= 0 && defaultSelect < dataSet.size()) {
            this.defaultSelect = defaultSelect;
            this.optionIndex = optionIndex;
        }
    }

    public OrderDataSetProvider(OrderOption[] dataSets) {
        Collections.addAll(dataSet, dataSets);
    }

    public OrderDataSetProvider(OrderOption[] dataSets, int defaultSelect, int optionIndex) {
        Collections.addAll(dataSet, dataSets);
        if (defaultSelect >= 0 && defaultSelect < dataSet.size()) {
            this.defaultSelect = defaultSelect;
            this.optionIndex = optionIndex;
        }
    }

    public List<OrderOption> getDataSet() {
        return dataSet;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public int getOptionIndex() {
        return optionIndex;
    }
}
