package com.mirevik.oa.v2.activityui.discuss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论的发言列表：发言人、时间和内容
 */
public class DiscussItemAdapter extends RecyclerView.Adapter<DiscussItemAdapter.Holder> {

    private final List<HttpDiscussItem> data = new ArrayList<>();

    /**
     * Replaces the whole list with the given items. The adapter keeps its own final list rather
     * than holding the caller's. The list must not be null, because ArrayList.addAll throws on
     * null.
     */
    public void setData(List<HttpDiscussItem> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HttpDiscussItem item = data.get(position);
        // A missing creator shows an empty name instead of failing.
        holder.name.setText(item.creator == null ? "" : item.creator.name);
        // Prefers the numeric newUpdatedAt, formatted by DateTool. A zero value falls back to the
        // updatedAt text as it arrived.
        holder.time.setText(item.newUpdatedAt != 0 ? DateTool.getDateTimeFriendly(item.newUpdatedAt) : item.updatedAt);
        holder.content.setText(item.content);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView content;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
