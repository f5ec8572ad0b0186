/*
 * Holds a flat list of FilterOption values plus the set of indices selected by default. Options
 * can be given up front and are copied into this provider's own list. Passing a task instead makes
 * the provider asynchronous; the task's result goes to the delegate, and getDataSet keeps
 * returning this list.
 */
package com.mirevik.oa.filtermenu.dataprovider;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DefaultDataSetProvider extends DataSetProvider<List<FilterOption>> {
    List<FilterOption> dataSet = new ArrayList<>();
    //    默认选中第0个
    HashSet<Integer> defaultSelect = new HashSet<Integer>() {{
        add(0);
    }};

    public DefaultDataSetProvider() {
        super();
    }

    public DefaultDataSetProvider(DataSetProviderTask task) {
        super();
        this.task = task;
        isAsync = true;
    }

    public DefaultDataSetProvider(ArrayList<? extends FilterOption> data) {
        dataSet = new ArrayList<>(data);
    }

    public DefaultDataSetProvider(FilterOption... data) {
        Collections.addAll(dataSet, data);
    }

    /**
     * 自定义默认选中的筛选器
     * @param data
     * @param select
     */
    public DefaultDataSetProvider(ArrayList<? extends FilterOption> data, final int select) {
        dataSet = new ArrayList<>(data);
        // Out-of-range indices keep the default {0}: with three options, select 2 gives {2}, while
        // select 3 or -1 leaves {0}.
        if (select >= 0 && select < data.size())
            defaultSelect = new HashSet<Integer>() {
                {
                    add(select);
                }
            };
    }

    /**
     * 自定义默认选中的筛选器
     * @param data
     * @param select
     */
    public DefaultDataSetProvider(FilterOption[] data, final int select) {
        Collections.addAll(dataSet, data);
        if (select >= 0 && select < dataSet.size())
            defaultSelect = new HashSet<Integer>() {
                {
                    add(select);
                }
            };
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FilterOption> getDataSet() {
        return dataSet;
    }

    public HashSet<Integer> getDefaultSelect() {
        return defaultSelect;
    }

}
