/*
 * GridView that measures itself tall enough for all its rows, so no part of the grid scrolls
 * internally.
 */
package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class  CusGridView extends GridView {
    public CusGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusGridView(Context context) {
        super(context);
    }

    public CusGridView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec. AT_MOST with that
     * size lets the grid take whatever height its rows need.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限，展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
