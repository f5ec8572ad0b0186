/*
 * Holds one row of a multi-choice list: a label, a separator line and a check box. A tap anywhere
 * on the row reports the row index stored by setIndex to the registered callback. The adapter sets
 * the index and callback at bind time because holders are reused across positions. setSelected
 * paints the line and label with either a highlight color or a plain color and sets the check box
 * to match.
 */
package com.mirevik.oa.fltermenu2.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.view.AnimCheckBox;
import com.mirevik.oa.v2.R;

/**
 * 多选 - item
 */
public class MultiFilterOptionCell extends RecyclerView.ViewHolder {
    /**
     * Receives the position of a tapped row.
     */
    public interface OnOptionItemClick {
        void onOptionItemClick(int index);
    }

    public TextView valueView;
    public View line;
    public AnimCheckBox checkBox;
    private OnOptionItemClick callback;
    /**
     * Position of the row this holder last showed; 0 until setIndex is called.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCallback(OnOptionItemClick callback) {
        this.callback = callback;
    }

    public OnOptionItemClick getCallback() {
        return callback;
    }

    private MultiFilterOptionCell(@NonNull View itemView) {
        super(itemView);
        valueView = itemView.findViewById(R.id.value_view);
        line = itemView.findViewById(R.id.separate_line);
        // The check box id comes from a different resource package than the other views.
        checkBox = itemView.findViewById(com.mirevik.cpb.R.id.checkbox);
        // Made non-clickable so taps on it fall through to the row listener and are reported the
        // same way as taps on the rest of the row.
        checkBox.setClickable(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a callback is set are ignored.
                if (callback!=null){
                    callback.onOptionItemClick(index);
                }
            }
        });
    }

    /**
     * Inflates with the parent for layout params but does not attach; the RecyclerView attaches
     * the row itself.
     */
    public static MultiFilterOptionCell instance(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_multi_cell, parent, false);
        return new MultiFilterOptionCell(view);
    }

    /**
     * Always sets the check box without animation, which suits binding a row.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            line.setBackgroundColor(0xFF008DF2);
            valueView.setTextColor(0xFF008DF2);
            checkBox.setChecked(selected,false);
        } else {
            line.setBackgroundColor(0xFFE6E6E6);
            valueView.setTextColor(0xFF333333);
            checkBox.setChecked(selected,false);
        }
    }

    /**
     * Paints the same way, but the caller chooses whether the check box animates, for example on a
     * user tap.
     */
    public void setSelected(boolean selected,boolean animated) {
        if (selected) {
            line.setBackgroundColor(0xFF008DF2);
            valueView.setTextColor(0xFF008DF2);
            checkBox.setChecked(selected,animated);
        } else {
            line.setBackgroundColor(0xFFE6E6E6);
            valueView.setTextColor(0xFF333333);
            checkBox.setChecked(selected,animated);
        }
    }
}
