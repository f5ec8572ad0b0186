/*
 * Makes a LoyoRecyclerView measure tall enough to show all its items, for nesting inside a
 * scrolling parent. onMeasure keeps the width spec and replaces the height spec with a very large
 * AT_MOST bound.
 */
package com.mirevik.library.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一个LoyoRecyclerView，他会使得他能被完全显示，一般用在Scrollview内部嵌套LoyoRecyclerView使用
 */
public class NoScroolLoyoRecyclerView extends LoyoRecyclerView {

    public NoScroolLoyoRecyclerView(Context context) {
        super(context);
    }

    public NoScroolLoyoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScroolLoyoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted right by 2 because MeasureSpec keeps the mode in the top two bits,
        // and the shift keeps the size inside the remaining bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
