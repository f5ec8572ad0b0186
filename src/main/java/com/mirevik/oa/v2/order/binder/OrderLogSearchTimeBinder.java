/*
 * Binds String items, the time headers of the order-log search list, to a single text row that
 * shows the string as given.
 */
package com.mirevik.oa.v2.order.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

import me.drakeet.multitype.ItemViewBinder;

public class OrderLogSearchTimeBinder extends ItemViewBinder<String, OrderLogSearchTimeBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_log_time_in_search, null);
        // With a null parent the inflated root has no layout params, so match-parent width is set
        // here to make the header span the full list width.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.tvTime.setText(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
