/*
 * A vertical-or-horizontal LinearLayout base for drop-down filter panels. It holds the menu index,
 * default title, data-set provider, callback and owning DropDownMenu, all set from outside, plus
 * an option list that subclasses fill. Every constructor ends by calling the init() hook, and
 * onMeasure can cap the height.
 */
package com.mirevik.oa.fltermenu2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.callback.FilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DataSetProvider;
import com.mirevik.oa.fltermenu2.menu.FilterOption;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {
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
    public int menuIndex;
    public String defaultTitle;
    protected DataSetProvider dataSetProvider;
    protected FilterCallback callback;
    protected DropDownMenu filter;

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }
    protected List<FilterOption> dataSet = new ArrayList<>();

    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        this.dataSetProvider = dataSetProvider;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setFilter(DropDownMenu filter) {
        this.filter = filter;
    }

    /**
     * A value of zero or less leaves the height unconstrained, since onMeasure only applies a
     * positive value.
     */
    protected int maxHeight = -1;

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        postInvalidate();
    }

    /**
     * Hook called by each constructor after the LinearLayout is built. It runs before any subclass
     * field initializers, so a subclass field that has an initializer would overwrite a value
     * assigned here.
     */
    protected void init() {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight caps the measured height
        if (maxHeight > 0) {
            // Example: with maxHeight 400 the parent's spec is replaced by AT_MOST 400, so the
            // layout may end up shorter but never taller than 400 pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
