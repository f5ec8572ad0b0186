package com.mirevik.oa.v2.activityui.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.BaseBeans;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.project.adapter.BasePagingGroupDataAdapter;

import java.util.ArrayList;

/**
 * 任务 / 工作报告 的分组列表适配器
 */
public class CommonExpandableListAdapter<T extends BaseBeans> extends BasePagingGroupDataAdapter<T> {

    public CommonExpandableListAdapter(Context context, ArrayList<PagingGroupData<T>> records) {
        this.mContext = context;
        this.pagingGroupDatas = records;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // One layout serves both record kinds, so a recycled row may come from either.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_common, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        View ack = convertView.findViewById(R.id.view_ack);
        View divider = convertView.findViewById(R.id.group_divider);

        // A row that is neither kind keeps whatever text the recycled view held.
        Object bean = getChild(groupPosition, childPosition);
        if (bean instanceof TaskRecord) {
            TaskRecord task = (TaskRecord) bean;
            title.setText(task.title);
            content.setText("分派人: " + (task.creatorName == null ? "" : task.creatorName));
            time.setText("任务截止时间: " + DateTool.getDateTimeFriendly(task.planendAt));
            // The unread marker shows until the record has been viewed.
            ack.setVisibility(task.viewed ? View.GONE : View.VISIBLE);
        } else if (bean instanceof WorkReportRecord) {
            WorkReportRecord report = (WorkReportRecord) bean;
            StringBuilder text = new StringBuilder(report.title == null ? "" : report.title);
            // Types outside 1 to 3 get no suffix.
            switch (report.type) {
                case 1:
                    text.append(" 日报");
                    break;
                case 2:
                    text.append(" 周报");
                    break;
                case 3:
                    text.append(" 月报");
                    break;
            }
            if (report.isDelayed) {
                text.append(" (补签)");
            }
            title.setText(text.toString());
            content.setText("提交人: " + (report.creatorName == null ? "" : report.creatorName));
            time.setText("提交时间: " + DateTool.getDateTimeFriendly(report.createdAt));
            ack.setVisibility(report.viewed ? View.GONE : View.VISIBLE);
        }
        // Divider under the last row of every group but the final one.
        boolean groupEnd = childPosition == getChildrenCount(groupPosition) - 1 && groupPosition != getGroupCount() - 1;
        divider.setVisibility(groupEnd ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
