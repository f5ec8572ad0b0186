/*
 * Base adapter: subclasses supply the cell count, cell creation and data binding per index, while
 * notifyDataChange reloads and refresh refreshes the attached table, both doing nothing while
 * table is null.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyTable;

public abstract class DynamicTableAdapter {
    public abstract DynamicPropertyCell onCreateView(int index);
    public abstract void onBindData(DynamicPropertyCell cell, int index);
    public abstract int numberOfCells();

    public DynamicPropertyTable table;
    public void notifyDataChange(){
        if(table != null){table.reload();}
    }
    public void refresh(){
        if(table != null){table.refresh();}
    }

}
