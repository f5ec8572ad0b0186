/*
 * A generic RecyclerView adapter in which subclasses supply the layout id, the holder factory and
 * the item binding. The base class inflates rows with the activity's inflater, casts each holder
 * to VH, and passes the item at that position to onBindViewHold. setData swaps the list and
 * redraws everything.
 */
package com.mirevik.oa.v2.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter extends the raw RecyclerView.Adapter, which is why onBindViewHolder has to cast the
 * holder to VH.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    protected List<T> mList;
    public AppCompatActivity mActivity;


    public BaseRecyclerAdapter(AppCompatActivity activity, List<T> mList) {
        this.mActivity = activity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(mActivity).inflate(getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so getViewHolder must return a VH, or binding fails with a
        // ClassCastException.
        onBindViewHold((VH) holder, position, mList.get(position));
    }

    protected abstract int getLayout();

    protected abstract VH getViewHolder(View view);

    public abstract void onBindViewHold(@NonNull VH holder, int position, T t);

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so setData(null) simply empties the view.
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<T> data) {
        // The list is kept by reference and not copied, so later outside changes to it show up on
        // the next bind without any notify call.
        mList = data;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }


}
