/*
 * Feeds a RecyclerView with system messages. setData copies the given records into the adapter's
 * own list and redraws. Each row is inflated from item_system_message and filled with a title, a
 * friendly time, an unread marker and a type badge, and a tap goes to itemClickCallback with the
 * row's position and item. Only references are copied, so a caller that changes an item's fields
 * and then calls notifyDataSetChanged sees the change, while adding or removing records needs
 * another setData.
 */
package com.mirevik.oa.v2.message.system.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.message.model.SystemMessageItemType;

import java.util.ArrayList;

public class MsgSystemMessageListAdapter extends RecyclerView.Adapter<MsgSystemMessageListAdapter.SystemMessageCell> {
    private ArrayList<SystemMessageItem> data = new ArrayList<>();
    public ItemClickCallback itemClickCallback;

    protected Activity activity;

    public MsgSystemMessageListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears before copying, so the list holds exactly the last set passed in; a null argument
     * would throw from addAll.
     */
    public void setData(ArrayList<SystemMessageItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public SystemMessageCell onCreateViewHolder(ViewGroup parent, int viewType) {
        return SystemMessageCell.instance(parent);
    }

    @Override
    public void onBindViewHolder(SystemMessageCell holder, int position) {
        final SystemMessageItem item = data.get(position);
        holder.item = item;

        holder.titleView.setText(item.title);
        holder.timeView.setText(DateTool.getDateTimeFriendly(item.createdAt));
        // The marker shows only when both flags say unread: viewed=false with viewedAt=0 shows it,
        // while viewed=false with viewedAt=5 hides it.
        if(!item.viewed && item.viewedAt <= 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
        }else{
            holder.unreadView.setVisibility(View.GONE);
        }
        // A missing type is replaced with OTHERS on the item itself, so the badge calls below and
        // any later handling of the item never see null.
        if (item.bizzType == null) {
            item.bizzType = SystemMessageItemType.OTHERS;
        }
        holder.iconView.setText(item.bizzType.getName());
        holder.iconView.setBackgroundResource(item.bizzType.getBackground());

        // A new listener is set on every bind and checks the callback at click time, so a callback
        // assigned after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickCallback != null) {
                    itemClickCallback.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class SystemMessageCell extends RecyclerView.ViewHolder {
        public static SystemMessageCell instance(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
            return new SystemMessageCell(view);
        }


        @BindView(R.id.msg_type)
        TextView iconView;
        @BindView(R.id.view_ack)
        View unreadView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_time)
        TextView timeView;

        SystemMessageItem item;

        public SystemMessageCell(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface ItemClickCallback {
        public void onItemClick(int position, SystemMessageItem item);
    }
}
