/*
 * Vertical container that builds property cells from a DynamicTableAdapter and passes their edits
 * on to a single Observer. setAdapter links the adapter back to this table and calls reload.
 * reload asks the adapter for a cell at each position, adds the non-null cells as children, and
 * then binds data to each of them. refresh rebinds data without creating new cells. Cells report
 * edits through receiveDataChange, which looks up the cell's position for the observer.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicTableAdapter;

import java.util.ArrayList;

public class DynamicPropertyTable extends LinearLayout {

    private DynamicTableAdapter adapter;
    /**
     * One slot per adapter position, with nulls kept, so an index here is an adapter position even
     * though child view indexes skip the null slots.
     */
    private ArrayList<DynamicPropertyCell> cells = new ArrayList<>();
    private Observer observer;
    private InputMethodManager mInputMethodManager;

    /***********************************************************************************************
     *
     * 初始化
     *
     **********************************************************************************************/

    public interface Observer {
        public void onDataChange(DynamicPropertyCell cell, int index);
    }

    public DynamicPropertyTable(Context ctx) {
        super(ctx);
        setup(ctx);
    }

    public DynamicPropertyTable(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        setup(ctx);
    }

    public DynamicPropertyTable(Context ctx, AttributeSet attrs, int layoutId) {
        super(ctx, attrs, layoutId);
        setup(ctx);
    }

    private void setup(Context ctx) {
        // Fetched once here for later use by resignEditFocus.
        mInputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /***********************************************************************************************
     *
     * 配置类/映射：
     * 以类映射的方式配置每一 Position 的 View
     *
     **********************************************************************************************/

    public void setAdapter(DynamicTableAdapter adapter) {
        this.adapter = adapter;
        // The back-reference is already in place when reload calls onCreateView and onBindData.
        adapter.table = this;
        reload();
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }


    public DynamicTableAdapter getAdapter() {
        return adapter;
    }

    public void reload() {
        // Clearing both the views and the list keeps cells from an earlier adapter or count from
        // lingering.
        removeAllViews();
        cells.clear();

        if (adapter != null) {
            int count = adapter.numberOfCells();

            for (int i = 0; i < count; i++) {
                DynamicPropertyCell cell = adapter.onCreateView(i);
                cells.add(cell);

                if (cell != null) {
                    addView(cell);
                }
            }

            // Binding starts only after every cell is created and attached, so during binding all
            // cells are already in the list and in the view tree.
            for (int i = 0; i < count; i++) {
                DynamicPropertyCell cell = cells.get(i);
                if (cell != null) {
                    adapter.onBindData(cell, i);
                }
            }
        }
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }

        // Expects the adapter's count not to have grown since the last reload; a larger count
        // makes cells.get throw IndexOutOfBoundsException.
        int count = adapter.numberOfCells();
        for (int i = 0; i < count; i++) {
            DynamicPropertyCell cell = cells.get(i);
            if (cell != null) {
                adapter.onBindData(cell, i);
            }
        }
    }

    public DynamicPropertyCell firstChild() {
        // Returns the first non-null cell, or null when the list is empty or holds only nulls.
        DynamicPropertyCell cell = null;
        for (int i = 0; i < cells.size(); i++) {
            cell = cells.get(i);
            if (cell != null) {
                break;
            }
        }
        return cell;
    }

    public DynamicPropertyCell lastChild() {
        // Same scan as firstChild, but from the end.
        DynamicPropertyCell cell = null;
        for (int i = cells.size() - 1; i >= 0; i--) {
            cell = cells.get(i);
            if (cell != null) {
                break;
            }
        }
        return cell;
    }

    public DynamicPropertyCell getCellAtIndex(int index) {
        // index is an adapter position, and the result may be null for a position that has no
        // cell.
        return cells.get(index);
    }

    public ArrayList<DynamicPropertyCell> getCells() {
        // Returns a copy, so callers cannot change the table's list, but the cells themselves are
        // shared.
        return new ArrayList<>(cells);
    }

    /***********************************************************************************************
     *
     * 粗暴的清空软键盘的会去
     *
     **********************************************************************************************/

    public void resignEditFocus(View v) {

        /* dismiss softInput and clear focus */
        View currentFocus = findFocus();
        // Clears focus from the child that holds it, then hides the soft keyboard and hands focus
        // to v, so no input field is left focused.
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        // 让传入的 view 获取焦点
        v.setFocusable(true);
        // Making v focusable in touch mode lets requestFocus succeed even on views that are
        // normally not focusable.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /***********************************************************************************************
     *
     * 分发属性
     *
     **********************************************************************************************/

    public void setReadOnly(Boolean readOnly) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) != null)
                cells.get(i).setReadOnly(readOnly);
        }
    }

    public void setCompress(Boolean compress) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) != null)
                cells.get(i).setCompress(compress);
        }
    }

    /***********************************************************************************************
     *
     * 是否有 cell 被编辑过
     *
     **********************************************************************************************/

    public boolean hasChange() {
        DynamicPropertyCell cell = null;
        for (int i = 0; i < cells.size(); i++) {
            cell = cells.get(i);
            if (cell != null) {
                // True as soon as any cell has hasInput set; the logs record that cell and its
                // label.
                if (cell.hasInput) {
                    Log.d("cell = ", cell.toString());
                    Log.d("cell = ", cell.metaProperty.label);
                    return true;
                }
            }
        }
        return false;
    }

    public void receiveDataChange(boolean hasInput, DynamicPropertyCell cell) {
        if (observer != null) {
            // The index comes from the cells list, so it is the adapter position. It is -1 for a
            // cell this table did not create.
            int index = cells.indexOf(cell);
            observer.onDataChange(cell, index);
        }
    }

}
