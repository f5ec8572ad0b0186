package com.mirevik.library.view.nestgridview.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callback for a tap on one item view, with its container and position.
 */
public interface OnItemClickListener {

    /**
     * 点击回调
     *
     * @param parent       父容器
     * @param view         点击的itemView
     * @param position 点击的item位置
     */
    void onItemClick(ViewGroup parent, View view, int position);
}
