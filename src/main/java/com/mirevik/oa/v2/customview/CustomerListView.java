package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 里的 ListView：按全部内容的高度测量，不自己滚动
 */
public class CustomerListView extends ListView_inScrollView {

    /**
     * Measuring comes entirely from ListView_inScrollView; this class adds no behaviour.
     */
    public CustomerListView(Context context) {
        super(context);
    }

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
