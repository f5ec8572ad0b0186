/*
 * Holds one row of the parent column. It shows the name and reports taps with the row index given
 * by setIndex. setSelected gives the chosen row one background and every other row another, so the
 * left list shows which parent the right column belongs to.
 */
package com.mirevik.oa.fltermenu2.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

/**
 * 第一列
 */
public class ParentFilterOptionCell extends RecyclerView.ViewHolder {
    public interface OnParentOptionItemClick {
        void onParentOptionItemClick(int index);
    }

    public TextView valueView;
    private OnParentOptionItemClick callback;
    /**
     * Set on each bind, since a recycled holder may move to another position.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCallback(OnParentOptionItemClick callback) {
        this.callback = callback;
    }

    private ParentFilterOptionCell(@NonNull View itemView) {
        super(itemView);
        valueView = itemView.findViewById(R.id.value_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, a tap does nothing.
                if (callback != null) {
                    callback.onParentOptionItemClick(index);
                }
            }
        });
    }

    /**
     * Inflates without attaching; the RecyclerView adds the row.
     */
    public static ParentFilterOptionCell instance(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_common_cell, parent, false);
        return new ParentFilterOptionCell(view);
    }

    /**
     * The background goes on the label view, not on the whole row.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            valueView.setBackgroundColor(0xFFFFFFFF);
        } else {
            valueView.setBackgroundColor(0xFFF4F4F4);
        }
    }
}
