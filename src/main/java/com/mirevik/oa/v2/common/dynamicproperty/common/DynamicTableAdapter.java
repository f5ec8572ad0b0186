/*
 * Base adapter that a DynamicPropertyTable asks for the cell count, cell creation and data binding
 * by index. Subclasses supply those three methods, while notifyDataChange and refresh forward to
 * the attached table.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public abstract class DynamicTableAdapter {

    /**
     * Set from outside; while it is null, notifyDataChange and refresh do nothing.
     */
    public DynamicPropertyTable table;

    /**
     * 该方法在列表初始化时调用
     *
     * @param index 列表索引
     * @return 对应的DynamicPropertyCell
     */
    public abstract DynamicPropertyCell onCreateView(int index);

    /**
     * 该方法在列表绑定数据时调用
     *
     * @param dynamicPropertyCell 对应的DynamicPropertyCell
     * @param index               列表索引
     */
    public abstract void onBindData(DynamicPropertyCell dynamicPropertyCell, int index);

    /**
     * 获取表格cell的数量
     *
     * @return cell的数量
     */
    public abstract int numberOfCells();

    /**
     * 数据变化后，通知表格更新
     */
    public void notifyDataChange() {
        if (table != null) {
            table.reload();
        }
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        if(table != null) {
            table.refresh();
        }
    }
}
