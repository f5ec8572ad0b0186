/*
 * Holds one row with a name and two option labels. Only the two labels listen for taps; each
 * reports the row index given by setIndex, plus 0 for the first label or 1 for the second.
 * setSelected marks at most one label as chosen, changing both its text color and its selected
 * state, and resets both labels when the row is not chosen. The two colors are read from app
 * resources when the holder is created.
 */
package com.mirevik.oa.fltermenu2.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.v2.R;

/**
 * 通用 - item
 */
public class SingleFilterOptionCell extends RecyclerView.ViewHolder {
    public interface OnOptionItemClick {
        void onOptionItemClick(int index, int option);
    }

    public TextView mTvFilterName;
    public TextView mTvOption1;
    public TextView mTvOption2;
    /**
     * Resolved once per holder through AppUtil rather than on each bind.
     */
    private int commonTextColor = AppUtil.getResource().getColor(R.color.text33);
    private int selectedTextColor = AppUtil.getResource().getColor(R.color.tab_bar_select);
    private OnOptionItemClick callback;
    /**
     * Row position, set on each bind because holders are reused.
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

    private SingleFilterOptionCell(@NonNull View itemView) {
        super(itemView);
        mTvFilterName = itemView.findViewById(R.id.tv_filter_name);
        mTvOption1 = itemView.findViewById(R.id.tv_option1);
        mTvOption2 = itemView.findViewById(R.id.tv_option2);
        // The row itself has no listener, so only taps on a label are reported.
        mTvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOptionItemClick(index, 0);
                }
            }
        });
        mTvOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOptionItemClick(index, 1);
                }
            }
        });
    }

    public static SingleFilterOptionCell instance(ViewGroup parent) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_single_cell, parent, false);
        return new SingleFilterOptionCell(view);
    }

    /**
     * The option argument matters only when selected is true. Example: selected true with option 1
     * highlights the second label and clears the first, and any option other than 0 acts as the
     * second label. With selected false, both labels return to the common color and the unselected
     * state.
     */
    public void setSelected(boolean selected, int option) {
        if (selected) {
            if (option == 0) {
                mTvOption1.setTextColor(selectedTextColor);
                mTvOption2.setTextColor(commonTextColor);
                mTvOption1.setSelected(true);
                mTvOption2.setSelected(false);
            } else {
                mTvOption1.setTextColor(commonTextColor);
                mTvOption2.setTextColor(selectedTextColor);
                mTvOption1.setSelected(false);
                mTvOption2.setSelected(true);
            }
        } else {
            mTvOption1.setTextColor(commonTextColor);
            mTvOption2.setTextColor(commonTextColor);
            mTvOption1.setSelected(false);
            mTvOption2.setSelected(false);
        }
    }
}
