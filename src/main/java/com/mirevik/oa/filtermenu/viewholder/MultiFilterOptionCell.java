/*
 * Holds one row of a multi-choice option list: a name, a separator line and a check box. A tap
 * anywhere on the row sends the position last set through setIndex to an OnOptionItemClick
 * listener. The check box is made unclickable, so it changes only through setSelected and never
 * through its own tap handling.
 */
package com.mirevik.oa.filtermenu.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.view.AnimCheckBox;
import com.mirevik.oa.v2.R;

public class MultiFilterOptionCell extends RecyclerView.ViewHolder {

    public TextView valueView;

    public View line;

    public AnimCheckBox checkBox;

    /**
     * The position reported on click; it must be set again on every bind, because a reused holder
     * otherwise reports its old position.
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

    private MultiFilterOptionCell(View itemView) {
        super(itemView);
        valueView = (TextView) itemView.findViewById(R.id.value_view);
        line = (View) itemView.findViewById(R.id.separate_line);
        // The check box id comes from a different module's R class, not from this app's R.
        checkBox = (AnimCheckBox) itemView.findViewById(com.mirevik.cpb.R.id.checkbox);
        checkBox.setClickable(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any callback is set is dropped.
                if (callback != null) {
                    callback.onOptionItemClick(index);
                }
            }
        });
    }



    public static MultiFilterOptionCell instance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_multi_cell, parent, false);
        MultiFilterOptionCell cell = new MultiFilterOptionCell(view);
        return cell;
    }


    /**
     * Works the same as setSelected(select, false): it picks the line and text colors for the
     * state and sets the check box without animation.
     */
    public void setSelected(boolean select) {
        if (select) {
            line.setBackgroundColor(0xff008DF2);
            valueView.setTextColor(0xff008DF2);
            checkBox.setChecked(select, false);
        } else {
            line.setBackgroundColor(0xffE6E6E6);
            valueView.setTextColor(0xff333333);
            checkBox.setChecked(select, false);
        }
    }

    /**
     * The animate flag reaches only the check box; the line and text colors change at once.
     */
    public void setSelected(boolean select, boolean animate) {
        if (select) {
            line.setBackgroundColor(0xff008DF2);
            valueView.setTextColor(0xff008DF2);
            checkBox.setChecked(select, animate);
        } else {
            line.setBackgroundColor(0xffE6E6E6);
            valueView.setTextColor(0xff333333);
            checkBox.setChecked(select, animate);
        }
    }

    public interface OnOptionItemClick {
        void onOptionItemClick(int index);
    }
}
