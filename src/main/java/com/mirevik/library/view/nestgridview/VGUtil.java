package com.mirevik.library.view.nestgridview;

import com.mirevik.library.view.nestgridview.adapter.SingleAdapter;

/**
 * Fills a FakerGridView with one view per adapter item.
 */
public class VGUtil {

    private final FakerGridView parent;
    private final SingleAdapter adapter;

    public VGUtil(FakerGridView parent, SingleAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    /**
     * The adapter is raw, hence unchecked.
     */
    @SuppressWarnings("unchecked")
    public void bind() {
        // Every call recreates all item views; nothing is reused. Call it again after the data
        // changes.
        parent.removeAllViews();
        // A null list gives count 0, so nothing is added.
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(parent);
            adapter.onBindViewHolder(parent, holder, adapter.getItem(i), i);
            parent.addView(holder.getItemView());
        }
    }
}
