/*
 * Holds one row of the parent list: it shows the name and passes the position last set through
 * setIndex to an OnParentOptionItemClick listener when the row is tapped. The selected state is
 * shown only through the background color of the text view.
 */
package com.mirevik.oa.filtermenu.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

public class ParentFilterOptionCell extends RecyclerView.ViewHolder{

    public TextView valueView;

    /**
     * Must be set on every bind; a reused holder otherwise reports the position it had before.
     */
    private int index;

    private OnParentOptionItemClick callback;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCallback(OnParentOptionItemClick callback) {
        this.callback = callback;
    }

    private ParentFilterOptionCell(View itemView) {
        super(itemView);
        valueView = (TextView) itemView.findViewById(R.id.value_view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing.
                if(callback != null) {
                    callback.onParentOptionItemClick(index);
                }
            }
        });
    }

    public static ParentFilterOptionCell instance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_common_cell, parent, false);
        ParentFilterOptionCell cell = new ParentFilterOptionCell(view);
        return cell;
    }

    /**
     * Only the background changes; the text color is the same in both states.
     */
    public void setSelected(boolean select) {
        if(select) {
            valueView.setBackgroundColor(0xffffffff);
        } else {
            valueView.setBackgroundColor(0xfff4f4f4);
        }
    }

    public interface OnParentOptionItemClick {
        void onParentOptionItemClick(int index);
    }
}
