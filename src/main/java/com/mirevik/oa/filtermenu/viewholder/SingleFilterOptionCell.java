/*
 * Holds one row of a single-choice option list: a name and a separator line, with taps on the
 * whole row sent, along with the bound position, to an OnOptionItemClick listener. Selection is
 * drawn through the line and text colors only, with no check mark.
 */
package com.mirevik.oa.filtermenu.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

public class SingleFilterOptionCell extends RecyclerView.ViewHolder {

    public TextView valueView;

    public View line;

    /**
     * The position sent on click; it must be set again on every bind, because holders are reused
     * across positions.
     */
    private int index;

    private OnOptionItemClick callback;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCallback(OnOptionItemClick callback) {
        this.callback = callback;
    }

    public OnOptionItemClick getCallback() {
        return callback;
    }

    private SingleFilterOptionCell(View itemView) {
        super(itemView);
        valueView = (TextView) itemView.findViewById(R.id.value_view);
        line = (View) itemView.findViewById(R.id.separate_line);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any callback is set is ignored.
                if (callback != null) {
                    callback.onOptionItemClick(index);
                }
            }
        });
    }

    public static SingleFilterOptionCell instance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_single_cell, parent, false);
        SingleFilterOptionCell cell = new SingleFilterOptionCell(view);
        return cell;
    }

    /**
     * The selected color is parsed from a hex string on every call, while the unselected colors
     * are fixed ARGB ints.
     */
    public void setSelected(boolean select) {
        if (select) {
            line.setBackgroundColor(Color.parseColor("#2C9DFC"));
            valueView.setTextColor(Color.parseColor("#2C9DFC"));
        } else {
            line.setBackgroundColor(0xffE6E6E6);
            valueView.setTextColor(0xff333333);
        }
    }

    public interface OnOptionItemClick {
        void onOptionItemClick(int index);
    }
}
