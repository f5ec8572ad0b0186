/*
 * Two-level counterpart of DefaultDataSetProvider, holding ParentFilterOption entries and a
 * default selection of {0} that no constructor here changes. Passing a task makes it asynchronous,
 * with the result going to the delegate rather than into this list. The other constructors copy
 * the given options into the list.
 */
package com.mirevik.oa.filtermenu.dataprovider;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class TwoLevelDataSetProvider extends DataSetProvider<List<? extends ParentFilterOption>> {
    List<ParentFilterOption> dataSet = new ArrayList<>();
    //    默认选中第0个
    HashSet<Integer> defaultSelect = new HashSet<Integer>() {{
        add(0);
    }};

    public TwoLevelDataSetProvider() {
        super();
    }

    public TwoLevelDataSetProvider(DataSetProviderTask task) {
        super();
        this.task = task;
        isAsync = true;
    }

    public TwoLevelDataSetProvider(ArrayList<? extends ParentFilterOption> data) {
        dataSet = new ArrayList<>(data);
    }

    public TwoLevelDataSetProvider(ParentFilterOption[] data) {
        Collections.addAll(dataSet, data);
    }

    /**
     * Returns the internal list itself.
     */
    public List<? extends ParentFilterOption> getDataSet() {
        return dataSet;
    }

    public HashSet<Integer> getDefaultSelect() {
        return defaultSelect;
    }

}
