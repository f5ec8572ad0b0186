/*
 * Extends XRecyclerView with a fixed loading-footer text, a data observer that switches an empty
 * view whenever the adapter reports a change, and a size-change callback. Every constructor runs
 * init, which installs LoyoDataObserver into the inherited mDataObserver field. Unless
 * setEmptyView was called first (null is accepted), setAdapter throws when no empty view is set.
 * After that, the empty view is driven from LoyoDataObserver.onChanged.
 */
package com.mirevik.library.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.view.loading.LoadingLayout;

public class LoyoRecyclerView extends XRecyclerView {
    //////////////////////////////private////////////////////////////

    private boolean ignoreEmptyVview = false;
    /**
     * Only one resize listener is kept. setOnResizeListener replaces it, and null turns the
     * callback off.
     */
    private OnResizeListener listener;

    //////////////////////////////constructor////////////////////////////
    public LoyoRecyclerView(Context context) {
        super(context);
        init();
    }


    public LoyoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoyoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    //////////////////////////////api////////////////////////////

    private void init() {
        this.setFootViewText("正在加载...", "没有数据了");
        // Assigned while the view is constructed, before any setAdapter call, so the inherited
        // observer field already holds LoyoDataObserver.
        mDataObserver = new LoyoDataObserver();
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        // Setting any empty view, null included, turns off the check in setAdapter.
        ignoreEmptyVview = true;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Runs after the parent has already taken the adapter. For example, calling setAdapter
        // without any earlier setEmptyView throws IllegalArgumentException.
        if (!ignoreEmptyVview && mEmptyView == null) {
            throw new IllegalArgumentException(
                    "检测到mEmptyView=null，LoyoRecyclerView一般和LoadingLayout配合使用，如果实在不需要LoadingLayout，请在setAdapter之前调用setEmptyView(null)"
            );
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // Forwards every size change to the registered listener, if there is one.
            listener.OnResize(w, h, oldw, oldh);
        }
    }

    //////////////////////////////inner public////////////////////////////
    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    //////////////////////////////inner protected////////////////////////////
    protected class LoyoDataObserver extends XRecyclerView.DataObserver {

        @Override
        public void onChanged() {
            // Notifies the wrapping adapter first, so its item count is current before the empty
            // check below.
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            if (mWrapAdapter != null && mEmptyView != null) {
                // 头部数量 + 刷新头，开启加载更多时再加上底部
                int count = mWrapAdapter.getHeadersCount() + 1;
                // The list counts as empty when the wrapped adapter holds only decoration rows.
                // For example, 0 headers gives count 1, and the footer adds one more when loading
                // more is enabled, so getItemCount() == 2 means there are no data items.
                if (loadingMoreEnabled) {
                    count++;
                }
                // A LoadingLayout gets status 1 when empty and status 0 otherwise. Any other view
                // swaps visibility with this list instead.
                if (mEmptyView instanceof LoadingLayout) {
                    if (mWrapAdapter.getItemCount() == count) {
                        ((LoadingLayout) mEmptyView).setStatus(1);
                    } else {
                        ((LoadingLayout) mEmptyView).setStatus(0);
                    }
                } else {
                    if (mWrapAdapter.getItemCount() == count) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        LoyoRecyclerView.this.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        LoyoRecyclerView.this.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
