/*
 * Base LinearLayout for drop-down menu content. After construction, DefaultMenuAdapter fills in
 * its data provider, callback, DropDownMenu, default title, menu index and height cap through
 * setters, and subclasses override init for their own setup. Nothing here fills dataSet. When a
 * positive maxHeight is set, measurement never lets the view grow taller than that value.
 */
package com.mirevik.oa.filtermenu3.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.common.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单Item基类
 */

public class DropView extends LinearLayout {

    protected List<OrderOption> dataSet = new ArrayList<>();

    protected DataSetProvider dataSetProvider;

    protected DropDownMenu filter;

    protected FilterCallback callback;

    public String defaultTitle;

    /**
     * -1 means no cap; onMeasure applies only values above zero, so 0 also disables the cap.
     */
    protected int maxHeight = -1;

    public int menuIndex;

    public DropView(Context context) {
        super(context);

        // init runs inside this constructor, before any subclass field initializers or constructor
        // body and before any setter, so an override must not rely on those values.
        init();
    }

    public DropView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    protected void init() {

    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setDataSetProvider(DataSetProvider dataSetProvider) {
        this.dataSetProvider = dataSetProvider;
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
        // The incoming height spec is discarded rather than combined: with maxHeight 500 it
        // becomes AT_MOST 500, whatever mode or size the parent asked for.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
