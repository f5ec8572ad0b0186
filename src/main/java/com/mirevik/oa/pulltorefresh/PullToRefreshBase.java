package com.mirevik.oa.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新 / 滑到底部加载更多的容器，包着一个可滚动视图（getRefreshableView）。
 * 刷新或加载结束后调用 onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public enum Mode {
        /**
         * 不刷新也不加载更多
         */
        DISABLED,
        /**
         * 只允许下拉刷新
         */
        PULL_DOWN_TO_REFRESH,
        /**
         * 下拉刷新和上拉加载更多
         */
        BOTH;

        /**
         * Both PULL_DOWN_TO_REFRESH and BOTH allow the pull-down refresh.
         */
        boolean canPullDown() {
            return this != DISABLED;
        }

        boolean canPullUp() {
            return this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mLoadingMore;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the base constructor, before subclass field initializers.
        // createRefreshableView must not rely on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener, the spinner is stopped at once so it does not keep spinning.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 结束下拉刷新动画，并允许再次触发加载更多
     */
    public void onRefreshComplete() {
        // Clearing mLoadingMore lets the next scroll to the end fire onPullUpToRefresh again.
        setRefreshing(false);
        mLoadingMore = false;
    }

    /**
     * Called by subclasses when a scroll comes to rest with the last row shown. Fires pull-up once
     * until onRefreshComplete.
     */
    protected void onReachEnd() {
        // Skipped while a pull-down refresh or an earlier load-more is still running. Without the
        // flag, every idle stop at the bottom would load again.
        if (!mMode.canPullUp() || mLoadingMore || isRefreshing() || !isEnabled() || mOnRefreshListener == null) {
            return;
        }
        mLoadingMore = true;
        mOnRefreshListener.onPullUpToRefresh(this);
    }

    /**
     * For list subclasses: calls onReachEnd when a scroll comes to rest with the last row shown.
     */
    protected AbsListView.OnScrollListener reachEndScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes header and footer rows, so the check is on the last adapter
                // position, not the last data item.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    onReachEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false in both touch methods means no pull ever starts in DISABLED mode.
        // Touches still reach the child view.
        if (!mMode.canPullDown()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mMode.canPullDown()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
