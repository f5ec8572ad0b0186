/*
 * Lets users reorder tab settings by long-press dragging rows up or down in a RecyclerView;
 * swiping is turned off. Each accepted move is passed to CustomerTabSettingAdapter.onItemMove. The
 * adapter's TabItemHolder is told when a drag starts through onItemSelected and when it ends
 * through clearView.
 */
package com.mirevik.oa.v2.customermanagement.common;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.customermanagement.adapter.CustomerTabSettingAdapter;

/**
 * 客户拖动排序帮助类
 */

public class CustomerTabItemDragHelperCallback extends ItemTouchHelper.Callback {
    private final CustomerTabSettingAdapter mAdapter;

    public static final float ALPHA_FULL = 1.0f;

    public CustomerTabItemDragHelperCallback(CustomerTabSettingAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Only a LinearLayoutManager gets vertical drag flags; any other layout manager gets no
        // movement, which turns dragging off entirely.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            return makeMovementFlags(0, 0);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false keeps rows from trading places with rows of a different view type, and
        // the adapter is then not told.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Positions are read at each move step, so a long drag reaches the adapter as several
        // successive onItemMove calls.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, here only a drag since swiping is disabled, marks the holder as
        // selected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof CustomerTabSettingAdapter.TabItemHolder) {
                CustomerTabSettingAdapter.TabItemHolder myViewHolder =
                        (CustomerTabSettingAdapter.TabItemHolder) viewHolder;

                myViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first to reset ItemTouchHelper's own view changes, and then the holder's
        // clearView runs.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof CustomerTabSettingAdapter.TabItemHolder) {
            CustomerTabSettingAdapter.TabItemHolder myViewHolder =
                    (CustomerTabSettingAdapter.TabItemHolder) viewHolder;

            myViewHolder.clearView();
        }
    }
}
