/*
 * A vertical form that builds its rows from a DynamicTableAdapter and passes their edits on to an
 * Observer. setAdapter links the adapter back to this table and calls reload, which rebuilds every
 * row; refresh rebinds the existing rows without recreating them. The cells list keeps one slot
 * per adapter position, including null slots for positions where the adapter made no cell, so list
 * indexes match adapter positions while child view indexes may not. Read-only, compact and change
 * queries run over the non-null slots.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicTableAdapter;

import java.util.ArrayList;

public class DynamicPropertyTable extends LinearLayout {

    /**
     * One entry per adapter position, null allowed; unlike the child views, which hold only the
     * non-null cells.
     */
    private ArrayList<DynamicPropertyCell> cells = new ArrayList<>();

    private DynamicTableAdapter adapter;

    private InputMethodManager mInputMethodManager;

    private Observer observer;

    public DynamicPropertyTable(Context context) {
        super(context);
        setup(context);
    }

    public DynamicPropertyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public DynamicPropertyTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        mInputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setAdapter(DynamicTableAdapter adapter) {
        this.adapter = adapter;
        // Set before reload, so the back-reference is already in place during onCreateView and
        // onBindData.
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
        removeAllViews();
        cells.clear();

        if (adapter == null) {
            return;
        }

        int count = adapter.numberOfCells();
        for (int i = 0; i < count; i++) {
            DynamicPropertyCell cell = adapter.onCreateView(i);
            cells.add(cell);
            if (cell != null) addView(cell);
        }

        // Every cell is created and added in the first pass and bound only in this second pass, so
        // binding happens once all rows are attached.
        for (int i = 0; i < count; i++) {
            DynamicPropertyCell cell = cells.get(i);
            if (cell != null) adapter.onBindData(cell, i);
        }
    }

    public void refresh() {
        if(adapter == null){
            return;
        }
        // Expects the same count as the last reload, since cells is indexed by position; call
        // reload when the number of rows changes.
        int count = adapter.numberOfCells();
        for (int i = 0; i < count; i++) {
            DynamicPropertyCell cell = cells.get(i);
            if(cell != null) adapter.onBindData(cell, i);
        }
    }

    /**
     * Skips null slots; returns null when the list is empty or every slot is null, and lastChild
     * does the same from the end.
     */
    public DynamicPropertyCell firstChild() {
        DynamicPropertyCell result = null;
        for (int i = 0; i < cells.size(); i++) {
            result = cells.get(i);
            if (result != null) break;
        }

        return result;
    }

    public DynamicPropertyCell lastChild() {
        DynamicPropertyCell result = null;
        for (int i = cells.size() - 1; i >= 0; i--) {
            result = cells.get(i);
            if (result != null) break;
        }

        return result;
    }

    /**
     * Indexed by adapter position, and may return null for a position that has no cell.
     */
    public DynamicPropertyCell getCellAtIndex(int i) {
        return this.cells.get(i);
    }


    /**
     * Returns a copy, so callers can change it without affecting the table's slots.
     */
    public ArrayList<DynamicPropertyCell> getCells() {
        ArrayList<DynamicPropertyCell> result = new ArrayList<>(cells);
        return result;
    }

    /**
     * Clears the current focus, hides the soft keyboard and moves focus to nextFocus, which must
     * not be null; making it focusable in touch mode lets a non-input view take the focus.
     */
    public void resignEditFocus(View nextFocus) {
        final View focusedView = findFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        // Hide keyboard
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        nextFocus.setFocusable(true);
        nextFocus.setFocusableInTouchMode(true);
        nextFocus.requestFocus();
    }

    public void setReadOnly(Boolean bReadOnly) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) != null) cells.get(i).setReadOnly(bReadOnly);
        }
    }

    public void setCompress(Boolean bCompress) {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) != null) cells.get(i).setCompress(bCompress);
        }
    }

    /**
     * True as soon as one cell has hasInput set; the loop stops at the first such cell and logs
     * it.
     */
    public boolean hasChange() {
        boolean hasChange = false;
        for (int i = 0; i < cells.size(); i++) {
            DynamicPropertyCell cell = cells.get(i);
            if (cell != null) {
                if (cell.hasInput) {
                    Log.d("cell = ", cell.toString());
                    Log.d("cell = ", cell.metaProperty.label);
                    hasChange = true;
                    break;
                }
            }
        }

        return hasChange;
    }


    /**
     * bChange is not passed on; the index is the cell's slot position, or -1 if the cell is not in
     * the list.
     */
    public void receiveDataChange(boolean bChange, DynamicPropertyCell dynamicPropertyCell) {
        if (observer != null) {
            int index = cells.indexOf(dynamicPropertyCell);
            observer.onDataChange(dynamicPropertyCell, index);
        }
    }

    /**
     * Callback for edits in any row, together with that row's adapter position.
     */
    public interface Observer {
        void onDataChange(DynamicPropertyCell cell, int index);
    }
}
