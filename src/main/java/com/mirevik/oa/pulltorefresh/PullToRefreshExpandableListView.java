package com.mirevik.oa.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新的分组列表
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context);
        // null removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        // AbsListView keeps a single scroll listener. A caller setting its own replaces this one
        // and loses load-more.
        listView.setOnScrollListener(reachEndScrollListener());
        return listView;
    }
}
