package com.mirevik.oa.v2.home.adapter;

/**
 * 触摸交互的接口
 */
public interface ItemTouchHelperViewHolder {
    /**
     * Called when an item starts being dragged.
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();

    /**
     * Called when the interaction with the item has ended, and the active item
     * state should be cleared.
     * Implementations should update the item view to indicate it's inactive state.
     */
    void onItemCleared();
}
