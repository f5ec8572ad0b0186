package com.mirevik.oa.v2.customermanagement.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;

import java.util.ArrayList;

/**
 * 客户状态单选列表：点击一项即选中并通知 listener
 */
public class CustomerStatusSelectAdapter extends RecyclerView.Adapter<CustomerStatusSelectAdapter.StatusHolder> {

    private ArrayList<CustomerStatusItemModel> items;
    private Context context;
    /**
     * Current choice, may be null; rows are matched to it by id, not by reference.
     */
    private CustomerStatusItemModel select;
    private View.OnClickListener listener;

    public CustomerStatusSelectAdapter(ArrayList<CustomerStatusItemModel> items, Context context,
                                       CustomerStatusItemModel select, View.OnClickListener listener) {
        this.items = items;
        this.context = context;
        this.select = select;
        this.listener = listener;
    }

    public CustomerStatusItemModel getSelect() {
        return select;
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_status_select, parent, false);
        return new StatusHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        final CustomerStatusItemModel item = items.get(position);
        holder.name.setText(item.name);
        // TextUtils.equals treats two null ids as equal, so with a null-id selection every null-id
        // item shows as checked.
        boolean checked = select != null && TextUtils.equals(select.id, item.id);
        // INVISIBLE keeps the mark's space, so rows keep the same layout whether checked or not.
        holder.check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated and all rows rebound before the listener runs, so the
                // listener sees the new item through getSelect().
                select = item;
                // Full refresh because the previously checked row's position is not tracked.
                notifyDataSetChanged();
                // The listener is called without a null check, so a non-null listener is required.
                listener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class StatusHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView check;

        StatusHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_status_name);
            check = (TextView) itemView.findViewById(R.id.tv_status_check);
        }
    }
}
