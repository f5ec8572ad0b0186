/*
 * Holds parent options, each with its own sub-options, for two-level menus. They come from a list,
 * an array or an asynchronous task. No constructor changes the default selection, which starts as
 * {0}.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

import com.mirevik.oa.fltermenu2.menu.ParentFilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class TwoLevelDataSetProvider extends DataSetProvider<List<? extends ParentFilterOption>> {

    List<ParentFilterOption> dataSet = new ArrayList<>();

    HashSet<Integer> defaultSelect = new HashSet<Integer>() {{
        add(0);
    }};

    public TwoLevelDataSetProvider() {

    }

    public TwoLevelDataSetProvider(DataSetProviderTask task) {
        this.task = task;
        isAsync = true;
    }

    public TwoLevelDataSetProvider(ArrayList<? extends ParentFilterOption> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    public TwoLevelDataSetProvider(ParentFilterOption[] dataSet) {
        Collections.addAll(this.dataSet, dataSet);
    }

    /**
     * Returns the live list, not a copy; the constructors copy their input into it.
     */
    public List<? extends ParentFilterOption> getDataSet() {
        return dataSet;
    }

    public HashSet<Integer> getDefaultSelect() {
        return defaultSelect;
    }
}
