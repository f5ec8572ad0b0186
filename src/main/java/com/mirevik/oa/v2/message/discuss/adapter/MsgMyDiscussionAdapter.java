package com.mirevik.oa.v2.message.discuss.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.DiscussDetialActivity;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.message.common.MessageManager;

import java.util.ArrayList;

public class MsgMyDiscussionAdapter extends RecyclerView.Adapter<MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder> {

    private Activity activity;
    private ArrayList<HttpDiscussItem> data = new ArrayList<>();

    public MsgMyDiscussionAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<HttpDiscussItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.msg_my_discussion_list_item, viewGroup, false);
        return new MsgMyDiscussionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder holder, int i) {
        HttpDiscussItem item = data.get(i);
        // 设置红点
        holder.ivRedPoint.setVisibility(item.viewed ? View.GONE : View.VISIBLE);

        // 设置时间
        if (item.newUpdatedAt != 0) {
            holder.tvTime.setText(DateTool.getDateTimeFriendly(item.newUpdatedAt));
        } else {
            // HH:mm:ss
            holder.tvTime.setText(item.updatedAt.substring(11, 19));
        }
        // 设置分享的信息
        holder.tvTitle.setText(item.title);
        // 设置内容
        if (item.content != null) {
            // 设置评论
            String comment = item.content;
            if (comment.length() > 100) {
                comment = comment.substring(0, 99);
            }
            holder.tvContent.setText(item.creator.name + ":" + comment);
        } else {
            holder.tvContent.setText(item.creator.name);
        }
        // 业务类型
        holder.tvType.setText(item.bizType.getName());
        holder.tvType.setBackgroundResource(item.bizType.getBackground());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除红点
                if (!item.viewed) {
                    // 本地减少讨论消息的未读数
                    item.viewed = true;
                    MessageManager.getInstance().decreaseUnreadDiscussCount();
                }
                notifyDataSetChanged();
                Intent intent = new Intent(activity, DiscussDetialActivity.class);
                intent.putExtra("extra_type", item.bizType.getBizType());
                intent.putExtra("extra_uuid", item.attachmentUUId);
                intent.putExtra("extra_type_id", item.bizId);
                intent.putExtra("extra_id", item.summaryId);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public class MsgMyDiscussionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvType;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivRedPoint;

        public MsgMyDiscussionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
