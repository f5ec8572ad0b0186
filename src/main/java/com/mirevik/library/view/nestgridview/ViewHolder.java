package com.mirevik.library.view.nestgridview;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds and caches the views of one grid item.
 */
public class ViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so it is looked up again on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
