package com.mirevik.library.view.nestgridview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirevik.library.view.nestgridview.ViewHolder;

import java.util.List;

/**
 * Adapter with one item layout for a FakerGridView, bound through VGUtil.
 */
public abstract class SingleAdapter<T> {

    protected Context mContext;
    private final List<T> datas;
    private final int layoutRes;

    public SingleAdapter(Context context, List<T> datas, int layoutRes) {
        this.mContext = context;
        this.datas = datas;
        this.layoutRes = layoutRes;
    }

    /**
     * VGUtil calls it once per item, right after onCreateViewHolder.
     */
    public abstract void onBindViewHolder(ViewGroup parent, ViewHolder holder, T item, int pos);

    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        // VGUtil only asks for positions below getCount.
        return datas.get(position);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Not attached: parent only supplies layout params for the item root. VGUtil adds the view
        // itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }
}
