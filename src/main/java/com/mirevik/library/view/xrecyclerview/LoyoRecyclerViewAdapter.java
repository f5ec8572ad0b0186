package com.mirevik.library.view.xrecyclerview;

import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter carrying an AdapterView-style item click listener for its subclasses.
 */
public abstract class LoyoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until set, so subclasses check before calling it.
     */
    protected AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
