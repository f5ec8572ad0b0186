/*
 * Drives long-press drag reordering of a SettingCommonAdapter's list through ItemTouchHelper, with
 * swiping switched off. During a drag, ItemTouchHelper asks onMove whether a move is allowed, and
 * the answer follows the flag set by setEditable. Only after a yes does onMoved swap the two
 * entries in the adapter's list and report the move. Holders implementing
 * ItemTouchHelperViewHolder are told when a drag starts and ends. clearView also rebinds the whole
 * list.
 */
package com.mirevik.oa.v2.home.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Collections;

/**
 * 重写的方法
 * {@link #getMovementFlags(RecyclerView, RecyclerView.ViewHolder)} :设置拖动事件和滑动事件的标志位
 * {@link #onMove(RecyclerView, RecyclerView.ViewHolder, RecyclerView.ViewHolder)} :拖动时的移动回调事件
 * {@link #onSwiped(RecyclerView.ViewHolder, int)}: 滑动回调事件。
 */
public class MyItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    private static final String TAG = "MyItemTouchHelper";
    /**
     * Starts false, so every move is refused until setEditable(true) is called.
     */
    private boolean editable;
    private final SettingCommonAdapter adapter;

    public MyItemTouchHelperCallBack(SettingCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public void setEditable(boolean editable) {

        this.editable = editable;
    }

    private int mySize;
    private int type;
    private int fromPos,toPos;

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否可以侧滑，默认是true
     *
     * @return
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    /**
     * 回调方法，为该Item设置它可以执行的拖动或者滑动的操作类型
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        //设置允许拖动的方向
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager || recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        // Swipe flags stay 0, matching isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当Item被拖拽时的回调方法，只有可编辑时才允许移动
     *
     * @param recyclerView
     * @param viewHolder
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false cancels the move, so ItemTouchHelper does not call onMoved and the list
        // keeps its order.
        return editable;

    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Swapping the backing list before notifyItemMoved keeps the data in the order the user
        // sees.
        Collections.swap(adapter.getList(),fromPos,toPos);
        adapter.notifyItemMoved(fromPos,toPos);


    }


    /**
     * 当Item被滑动时的回调方法
     *
     * @param viewHolder
     * @param i
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getAdapterPosition();
        adapter.notifyItemRemoved(position);

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.i(TAG,"actionState: "+actionState);
        // Only the start of a drag is forwarded to the holder; other states are just logged.
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            if((viewHolder instanceof ItemTouchHelperViewHolder)){
                ItemTouchHelperViewHolder helperViewHolder = (ItemTouchHelperViewHolder)viewHolder;
                helperViewHolder.onItemSelected();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every row once the drag ends, after the per-move notifications made during it.
        adapter.notifyDataSetChanged();
        if(viewHolder instanceof ItemTouchHelperViewHolder){
            ItemTouchHelperViewHolder helperViewHolder = (ItemTouchHelperViewHolder)viewHolder;
            helperViewHolder.onItemCleared();
        }

    }
}
