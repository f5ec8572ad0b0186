// Stand-in for the AndroidSwipeLayout library (not served): keeps which rows are open while their SwipeLayouts are recycled.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerSwipeAdapter<?> mAdapter;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    /** Each SwipeLayout seen, with the position it is bound to now. */
    private final Map<SwipeLayout, Integer> mLayouts = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public void bindView(View view, int position) {
        View found = view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        final SwipeLayout layout = (SwipeLayout) found;
        if (!mLayouts.containsKey(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout l) {
                    mOpenPositions.add(mLayouts.get(l));
                }

                @Override
                public void onClose(SwipeLayout l) {
                    mOpenPositions.remove(mLayouts.get(l));
                }
            });
        }
        mLayouts.put(layout, position);
        if (mOpenPositions.contains(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        for (SwipeLayout layout : mLayouts.keySet()) {
            layout.close();
        }
    }
}
