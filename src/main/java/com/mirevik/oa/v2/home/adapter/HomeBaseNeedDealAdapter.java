/*
 * Base for home pending-item adapters: onCreateViewHolder inflates the subclass's getLayoutRes
 * layout into the parent without attaching it and hands the view to getViewHolder. The abstract
 * methods are package-private, so subclasses must sit in this package. setData replaces the list
 * and redraws all rows; a null list counts as empty.
 */
package com.mirevik.oa.v2.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 首页待处理adapter 基类
 */
public abstract class HomeBaseNeedDealAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    protected List<T> mList;
    protected Activity activity;

    public HomeBaseNeedDealAdapter(Activity mContext, List<T> mList) {
        this.activity = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(activity).inflate(getLayoutRes(), parent, false));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    abstract VH getViewHolder(View view);

    abstract int getLayoutRes();

    protected void setData(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

}
