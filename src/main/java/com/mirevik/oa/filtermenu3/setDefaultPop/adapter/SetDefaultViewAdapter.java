/*
 * RecyclerView adapter for the popup's list, with two display modes switched by isSet. In pick
 * mode each row shows a check box marking the last picked position, and tapping a title records
 * and reports that position. In set mode a selector icon marks the candidate default, and tapping
 * it moves the candidate and redraws every row. The popup reads the candidate back through
 * getSelectDefaultPosition when the user confirms.
 */
package com.mirevik.oa.filtermenu3.setDefaultPop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;

import java.util.List;

public class SetDefaultViewAdapter extends RecyclerView.Adapter<SetDefaultViewAdapter.ViewHolder> {
    private List<String> list;
    private Context context;

    /**
     * 是否是设置状态
     */
    private boolean isSet;

    /**
     * Candidate default in set mode; it stays 0 until the popup copies its confirmed default in.
     */
    private int selectDefaultPosition = 0;
    /**
     * Row checked in pick mode; the popup seeds it with its default position.
     */
    private int lastSelectPosition = 0;
    private SetDefaultViewPopWindow.OnItemClickListener onItemClickListener;

    public SetDefaultViewAdapter(Context context, List<String> list,SetDefaultViewPopWindow.OnItemClickListener onItemClickListener, int lastSelectPosition) {
        this.lastSelectPosition = lastSelectPosition;
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;

    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public void setSelectDefaultPosition(int selectDefaultPosition) {
        this.selectDefaultPosition = selectDefaultPosition;
    }

    public int getSelectDefaultPosition() {
        return selectDefaultPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_set_default_list_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ImageView imgSelect;

        LinearLayout llSetDefault;

        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            llSetDefault = (LinearLayout) itemView.findViewById(R.id.ll_select_default);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cBox);
        }

        //获取数据实体 绑定数据
        public void bindData(final int position) {
            String title = list.get(position);
            tvTitle.setText(title);
            if (isSet) {
                mCheckBox.setVisibility(View.GONE);
                llSetDefault.setVisibility(View.VISIBLE);
                // For example, with selectDefaultPosition 2, only row 2's icon is selected and
                // every other row is explicitly deselected.
                imgSelect.setSelected(selectDefaultPosition == position ? true : false);//选中状态

                llSetDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row that is already selected does nothing. Otherwise the
                        // full refresh lets the previously selected row lose its mark.
                        if (!imgSelect.isSelected()) {//没有选中才可以点击
                            selectDefaultPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                });
                // Holders are reused across mode switches, so the title click from pick mode is
                // cleared here.
                tvTitle.setOnClickListener(null);
            } else {
                llSetDefault.setVisibility(View.GONE);
                mCheckBox.setVisibility(View.VISIBLE);
                // The check state is set both ways, because a recycled holder keeps whatever state
                // it had for its previous row.
                if (lastSelectPosition == position) {
                    mCheckBox.setChecked(true);
                } else {
                    mCheckBox.setChecked(false);
                }
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No refresh is triggered here, so check boxes already on screen change
                        // only at the next rebind. The position used is the one captured when the
                        // row was bound.
                        lastSelectPosition = position;
                        onItemClickListener.onItemClick(position);
                    }
                });
            }

        }
    }
}
