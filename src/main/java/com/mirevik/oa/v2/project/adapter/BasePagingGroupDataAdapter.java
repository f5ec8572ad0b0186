/*
 * Base expandable-list adapter over a list of PagingGroupData. Each group becomes a header row,
 * and that group's records become its children. Subclasses must assign mContext and
 * pagingGroupDatas and implement getChildView. Group headers are drawn here, with a text color
 * picked from keywords in the group's order string. Ids are plain positions and hasStableIds is
 * false, so the list view cannot track rows across data changes.
 */
package com.mirevik.oa.v2.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.BaseBeans;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingGroupDataAdapter<T extends BaseBeans> extends BaseExpandableListAdapter {
    /**
     * Must be non-null before the list queries the adapter, since getGroupCount calls size() on it
     * directly. A group whose getRecords() is null would likewise fail in getChildrenCount and
     * getChild.
     */
    protected ArrayList<PagingGroupData<T>> pagingGroupDatas;
    /**
     * Never set in this class; getGroupView inflates with it, so subclasses must assign it.
     */
    protected Context mContext;
    protected MainApp app = MainApp.getMainApp();


    /**
     * Only replaces the reference; the caller must still call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(ArrayList<PagingGroupData<T>> pagingGroupDatas) {
        this.pagingGroupDatas = pagingGroupDatas;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what is
     * displayed.
     */
    public List<PagingGroupData<T>> getData() {
        return pagingGroupDatas;
    }

    @Override
    public int getGroupCount() {
        return pagingGroupDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return pagingGroupDatas.get(groupPosition).getRecords().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pagingGroupDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pagingGroupDatas.get(groupPosition).getRecords().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_show_group, parent, false);
        }
        TextView textView = ViewHolder.get(convertView, R.id.tv_title);
        PagingGroupData data = null;
        // For a negative position, data stays null and the header is left untouched, so a recycled
        // view keeps the previous group's text.
        if (groupPosition >= 0)
            data = pagingGroupDatas.get(groupPosition);
        if (data != null && data.getOrderStr() != null) {
            // The branches are tested in order and the first match wins: "已完成" gets isfinish, and
            // a string containing both "已" and "中" also gets isfinish.
            if (data.getOrderStr().contains("已")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.isfinish));
            } else if (data.getOrderStr().contains("中")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.isteston));
            } else {
                // If no keyword matches, the color is not set, so a recycled header keeps the
                // previous group's color.
                if (data.getOrderStr().contains("待审核") || data.getOrderStr().contains("待确认完成") || data.getOrderStr().contains("待审批") || data.getOrderStr().contains("待点评")) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.title_bg1));
                } else if (data.getOrderStr().contains("未") || data.getOrderStr().contains("待分派")) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.wfinstance_notagree));
                }
            }
            textView.setText("▎" + data.getOrderStr());
        }
        return convertView;
    }

    @Override
    public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
