package com.mirevik.oa.v2.tool;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the child views of a list row in the row's tag.
 */
public class ViewHolder {

    /**
     * The row's tag must be empty or a holder made here; any other tag makes the cast below fail.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        // An id that is not found stays null in the holder, so it is searched for again on every
        // call.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
