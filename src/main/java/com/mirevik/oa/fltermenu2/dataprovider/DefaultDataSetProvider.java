/*
 * Holds a flat list of filter options plus the indexes to select by default. The options are given
 * up front as a list or array, or left empty while a task loads them asynchronously. The default
 * selection starts as {0} and is replaced only when a requested index lies inside the copied list.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

import com.mirevik.oa.fltermenu2.menu.FilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DefaultDataSetProvider extends DataSetProvider<List<FilterOption>> {

    List<FilterOption> dataSet = new ArrayList<>();

    /**
     * 如果没有该属性，则默认为第一个筛选
     */
    HashSet<Integer> defaultSelect = new HashSet<Integer>() {{
        add(0);
    }};

    public DefaultDataSetProvider() {

    }

    /**
     * With task-based loading, dataSet stays empty here, and the fetched list goes to the delegate
     * instead.
     */
    public DefaultDataSetProvider(DataSetProviderTask task) {
        this.task = task;
        isAsync = true;
    }

    public DefaultDataSetProvider(ArrayList<? extends FilterOption> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    public DefaultDataSetProvider(ArrayList<? extends FilterOption> dataSet, int defaultSelect) {
        this.dataSet = new ArrayList<>(dataSet);
        // Out-of-range indexes are ignored: with 3 options, 2 gives {2}, while 5 or -1 keeps {0}.
        if (defaultSelect >= 0 && defaultSelect < dataSet.size()) {
            this.defaultSelect = new HashSet<Integer>() {{
                add(defaultSelect);
            }};
        }
    }

    public DefaultDataSetProvider(FilterOption[] dataSet) {
        Collections.addAll(this.dataSet, dataSet);
    }

    public DefaultDataSetProvider(FilterOption[] dataSet, int defaultSelect) {
        Collections.addAll(this.dataSet, dataSet);
        if (defaultSelect >= 0 && defaultSelect < this.dataSet.size()) {
            this.defaultSelect = new HashSet<Integer>() {{
                add(defaultSelect);
            }};
        }
    }

    public List<FilterOption> getDataSet() {
        return dataSet;
    }

    public HashSet<Integer> getDefaultSelect() {
        return defaultSelect;
    }

}
