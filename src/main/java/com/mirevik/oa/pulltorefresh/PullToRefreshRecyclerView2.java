package com.mirevik.oa.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可下拉刷新的RecyclerView，可直接设置适配器；默认纵向线性布局
 */
public class PullToRefreshRecyclerView2 extends PullToRefreshRecycleView {

    public PullToRefreshRecyclerView2(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter on the inner RecyclerView, which keeps the default vertical linear layout.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }
}
