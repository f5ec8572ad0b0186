package com.mirevik.oa.v2.activityui.discuss.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;

/**
 * 我的讨论列表的一行：业务类型标签、标题、时间、最新发言和未读红点
 */
public class DiscussCell extends RecyclerView.ViewHolder {

    private TextView tvType;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivRedPoint;

    public DiscussCell(View itemView) {
        super(itemView);
        tvType = (TextView) itemView.findViewById(R.id.msg_my_discussion_type);
        tvTitle = (TextView) itemView.findViewById(R.id.msg_my_discussion_title);
        tvTime = (TextView) itemView.findViewById(R.id.msg_my_discussion_time);
        tvContent = (TextView) itemView.findViewById(R.id.msg_my_discussion_content);
        ivRedPoint = (ImageView) itemView.findViewById(R.id.msg_my_discussion_red_point);
    }

    public void openItem(HttpDiscussItem item) {
        ivRedPoint.setVisibility(item.viewed ? View.GONE : View.VISIBLE);
        if (item.newUpdatedAt != 0) {
            tvTime.setText(DateTool.getDateTimeFriendly(item.newUpdatedAt));
        } else {
            tvTime.setText(item.updatedAt.substring(11, 19));
        }
        tvTitle.setText(item.title);
        if (item.content != null) {
            String comment = item.content;
            if (comment.length() > 100) {
                comment = comment.substring(0, 99);
            }
            tvContent.setText(item.creator.name + ":" + comment);
        } else {
            tvContent.setText(item.creator.name);
        }
        tvType.setText(item.bizType.getName());
        tvType.setBackgroundResource(item.bizType.getBackground());
    }
}
