/*
 * ViewHolder for one order row: a filter name plus two option labels. A click on either label
 * reports the bound row index and 0 or 1 to the OnOptionItemClick the adapter set. setSelected
 * marks at most one of the two labels, depending on whether the row is selected and which option
 * is chosen.
 */
package com.mirevik.oa.filtermenu3.menu.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.v2.R;

public class SingleOrderOptionCell extends RecyclerView.ViewHolder {

    public TextView mTvFilterName;
    public TextView mTvOption1;
    public TextView mTvOption2;

    /**
     * Row position, set by the adapter on each bind and sent with every click.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    private OnOptionItemClick callback;

    public void setCallback(OnOptionItemClick callback) {
        this.callback = callback;
    }

    public OnOptionItemClick getCallback() {
        return callback;
    }

    private SingleOrderOptionCell(View itemView) {
        super(itemView);
        mTvFilterName = itemView.findViewById(R.id.tv_filter_name);
        mTvOption1 = itemView.findViewById(R.id.tv_option1);
        mTvOption2 = itemView.findViewById(R.id.tv_option2);

        mTvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a callback is set are ignored.
                if (callback != null){
                    callback.onOptionItemClick(index,0);
                }
            }
        });

        mTvOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onOptionItemClick(index,1);
                }
            }
        });
    }

    private int commonTextColor = AppUtil.getResource().getColor(R.color.text33);
    private int selectedTextColor = AppUtil.getResource().getColor(R.color.filter_select_text_color);


    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    public static SingleOrderOptionCell instance(ViewGroup parent) {

        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_single_cell, parent, false);

        SingleOrderOptionCell cell = new SingleOrderOptionCell(convertView);
        return cell;
    }

    /**
     * Option 0 selects the first label and any other value selects the second; an unselected row
     * clears both.
     */
    public void setSelected(boolean selected, int optionIndex) {
        if (selected) {
            if (optionIndex == 0) {
                mTvOption1.setSelected(true);
                mTvOption2.setSelected(false);
            } else {
                mTvOption1.setSelected(false);
                mTvOption2.setSelected(true);
            }
        } else {
            mTvOption1.setSelected(false);
            mTvOption2.setSelected(false);

        }
    }

    public interface OnOptionItemClick{
        /**
         *
         * @param indexPosition 点击类目的index
         * @param optionIndex  点击子类目的index
         */
        void onOptionItemClick(int indexPosition,int optionIndex);
    }
}
