package com.mirevik.library.view.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A non-scrolling list for use inside scrolling containers: every item of the adapter is inflated
 * as a child of this LinearLayout (vertical unless the layout sets an orientation).
 */
public class NestListView extends LinearLayout {

    private NestListViewAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(NestListView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemClick(NestListView parent, View view, int position);
    }

    public NestListView(Context context) {
        this(context, null);
    }

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An orientation given in XML is kept. Only without one does it become vertical;
        // LinearLayout itself defaults to horizontal.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(NestListViewAdapter adapter) {
        this.adapter = adapter;
        // adapter must not be null. The adapter gets this list's context before any row is bound.
        adapter.attach(getContext());
        updateUI();
    }

    public NestListViewAdapter getAdapeter() {
        return adapter;
    }

    /**
     * Rebuilds all item views from the adapter's current data.
     */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        // This removes every child, including any declared in XML. Each call rebuilds all rows, so
        // the cost grows with the data size.
        removeAllViews();
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        List datas = adapter.getDatas();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            View itemView = inflater.inflate(adapter.getLayoutRes(), this, false);
            // Each row gets a fresh holder; nothing is recycled.
            adapter.onBind(i, datas.get(i), new NestViewHolder(itemView));
            addView(itemView);
        }
        // The rows are new views, so listeners have to be set on them again.
        bindItemListeners();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        bindItemListeners();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        bindItemListeners();
    }

    /**
     * Only non-null listeners are set. A null one leaves the rows' existing handlers in place.
     */
    private void bindItemListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child index equals data index because rows are added in data order.
            final int position = i;
            final View child = getChildAt(i);
            if (onItemClickListener != null) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(NestListView.this, child, position);
                    }
                });
            }
            if (onItemLongClickListener != null) {
                child.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onItemClick(NestListView.this, child, position);
                        // true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
        }
    }
}
