package com.mirevik.oa.v2.customermanagement.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customermanagement.activity.CustomerTabSettingActivity;
import com.mirevik.oa.v2.customermanagement.model.CustomerTabSettingModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 客户详情 tab 设置：拖动手柄调整顺序，开关决定是否显示。改动直接作用在传入的列表上。
 */
public class CustomerTabSettingAdapter extends RecyclerView.Adapter<CustomerTabSettingAdapter.TabItemHolder> {

    private CustomerTabSettingActivity activity;
    /**
     * The caller's list, changed in place by the switch and by onItemMove; the activity reads the
     * new order and flags from it.
     */
    private ArrayList<CustomerTabSettingModel> data;

    public CustomerTabSettingAdapter(CustomerTabSettingActivity activity, ArrayList<CustomerTabSettingModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public TabItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_customer_tab_setting, parent, false);
        return new TabItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabItemHolder holder, int position) {
        final CustomerTabSettingModel model = data.get(position);
        holder.name.setText(model.customerTabType.getName());
        holder.name.setTextColor(activity.getResources().getColor(model.hidden ? R.color.customer_list_hidden : R.color.text33));
        // Cleared before setChecked so rebinding a recycled holder does not fire the previous
        // row's listener, which would flip another model's hidden flag and call orderHasChanged.
        holder.show.setOnCheckedChangeListener(null);
        holder.show.setChecked(!model.hidden);
        holder.show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // hidden is the inverse of the switch state.
                model.hidden = !isChecked;
                holder.name.setTextColor(activity.getResources().getColor(model.hidden ? R.color.customer_list_hidden : R.color.text33));
                activity.orderHasChanged();
            }
        });
        holder.drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Drag starts only on the first touch of the handle; returning false leaves the
                // event unconsumed.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    activity.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 拖动时逐位交换，保持其它条目的相对顺序
     */
    public void onItemMove(int fromPosition, int toPosition) {
        // Moving 0 to 3 in [A,B,C,D] gives [B,C,D,A]; one swap would give [D,B,C,A]. When from
        // equals to, no swap runs but the move is still reported.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // The list is reordered before notifying, so the move animation matches the data.
        notifyItemMoved(fromPosition, toPosition);
        activity.orderHasChanged();
    }

    public class TabItemHolder extends RecyclerView.ViewHolder {
        TextView drag;
        TextView name;
        SwitchCompat show;

        TabItemHolder(View itemView) {
            super(itemView);
            drag = (TextView) itemView.findViewById(R.id.tv_tab_drag);
            name = (TextView) itemView.findViewById(R.id.tv_tab_name);
            show = (SwitchCompat) itemView.findViewById(R.id.switch_tab_show);
        }

        /**
         * 开始拖动
         */
        public void onItemSelected() {
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.customer_list_item_pressed));
        }

        /**
         * 拖动结束
         */
        public void clearView() {
            itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        }
    }
}
