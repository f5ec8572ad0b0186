package com.mirevik.library.view.nestgridview.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Long-press counterpart of OnItemClickListener; returns a boolean to its caller.
 */
public interface OnItemLongClickListener {

    /**
     * @param parent       父容器
     * @param view         点击的itemView
     * @param position 点击的item位置
     */
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
