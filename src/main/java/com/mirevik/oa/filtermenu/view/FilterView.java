/*
 * Base layout for a filter menu's panel, holding the state its setters hand it: provider,
 * callback, a DropDownMenu, menu index, default title and an optional height cap. Every
 * constructor calls init, an empty hook for subclasses. It runs from the FilterView constructor,
 * before a subclass's own field initializers, so an override cannot rely on those fields yet.
 */
package com.mirevik.oa.filtermenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mirevik.oa.filtermenu.DropDownMenu;
import com.mirevik.oa.filtermenu.callback.FilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.util.ArrayList;
import java.util.List;

/**
 * View and Callback
 */

public class FilterView extends LinearLayout {
    protected List<FilterOption> dataSet = new ArrayList<>();
    public int menuIndex;
    public String defaultTitle;
    protected DataSetProvider dataSetProvider;
    protected FilterCallback callback;
    protected DropDownMenu filter;
    protected int maxHeight = -1;

    public FilterView(Context context) {
        super(context);
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {

    }

    public void setDefaultTitle(String def) {
        defaultTitle = def;
    }

    public void setDataSetProvider(DataSetProvider dataSource) {
        dataSetProvider = dataSource;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setFilter(DropDownMenu filter) {
        this.filter = filter;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight pixels;
        // for example, 600 lets the panel be up to 600px tall whatever the parent offered, while
        // the default -1, or 0, keeps the parent's spec.
        int heightMeasure = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasure);
    }
}
