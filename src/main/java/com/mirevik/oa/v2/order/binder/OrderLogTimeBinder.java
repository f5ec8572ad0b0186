/*
 * Binds String items, the time headers of the order-log timeline, to a text row. A connector line
 * above the text is hidden only for the first adapter position, because nothing precedes it.
 */
package com.mirevik.oa.v2.order.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;

import me.drakeet.multitype.ItemViewBinder;

public class OrderLogTimeBinder extends ItemViewBinder<String, OrderLogTimeBinder.ViewHolder> {
    private Context context;

    public OrderLogTimeBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_log_time, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // Both branches set visibility because recycled holders keep their previous state.
        // INVISIBLE keeps the line's space so the header's alignment does not shift.
        if (holder.getAdapterPosition() == 0) {
            holder.vLineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.vLineTop.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        /**
         * Connector line drawn above the header text, linking it to the previous entry.
         */
        View vLineTop;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            vLineTop = itemView.findViewById(R.id.v_line_top);
        }
    }
}
