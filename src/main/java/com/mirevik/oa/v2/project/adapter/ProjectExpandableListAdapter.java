/*
 * Adapter for the project list, built on BasePagingGroupDataAdapter for groups and headers. Each
 * child row shows a project's title and summary, an unread marker, and a manager line whose
 * handling depends on which fragment owns the adapter. Both constructors set the context and
 * records that the base class needs; the one without a fragment always shows the manager line. A
 * divider follows the last child of each group except the final group.
 */
package com.mirevik.oa.v2.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseMvpFragment;
import com.mirevik.oa.v2.beans.BaseBeans;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.project.fragment.ProMyProjectFragment;
import com.mirevik.oa.v2.project.fragment.ProTeamProjectFragment;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;

/**
 * 项目列表适配器
 */
public class ProjectExpandableListAdapter<T extends BaseBeans> extends BasePagingGroupDataAdapter<T> {

    /**
     * Null when built with the two-argument constructor, which getChildView treats as "show the
     * manager line".
     */
    private BaseMvpFragment fragment;

    public ProjectExpandableListAdapter(Context context, ArrayList<PagingGroupData<T>> records, BaseMvpFragment fragment) {
        this.mContext = context;
        this.pagingGroupDatas = records;
        this.fragment = fragment;
    }

    public ProjectExpandableListAdapter(Context context, ArrayList<PagingGroupData<T>> records) {
        this.mContext = context;
        this.pagingGroupDatas = records;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_common, null, false);
        // Records are cast to HttpProject whatever T is, so any other record type throws
        // ClassCastException.
        final HttpProject bean = (HttpProject) getChild(groupPosition, childPosition);
        //title
        TextView mTitle = ViewHolder.get(convertView, R.id.tv_title);
        //内容
        TextView mContent = ViewHolder.get(convertView, R.id.tv_content);
        //负责人
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        //ack　view
        View ackView = ViewHolder.get(convertView, R.id.view_ack);

        LinearLayout ll_time = ViewHolder.get(convertView, R.id.ll_time);
        //group　分割的线
        View dividerView = ViewHolder.get(convertView, R.id.group_divider);
        // e.g. two groups of three children each: only child 2 of group 0 shows the divider, and
        // the last group has none.
        if (childPosition == getChildrenCount(groupPosition) - 1 && groupPosition != getGroupCount() - 1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        // Empty or null content shows placeholder text instead of a blank line.
        mContent.setText(TextUtils.isEmpty(bean.content) ? "无简介" : bean.content);
        ackView.setVisibility(!bean.viewed ? View.VISIBLE : View.GONE);
        mTitle.setText(bean.title);
        // With ProTeamProjectFragment or no fragment, the managers are shown. With
        // ProMyProjectFragment, the time row is hidden. Any other fragment leaves tv_time and
        // ll_time as they were.
        if (fragment != null) {
            if (fragment instanceof ProTeamProjectFragment) {
                tv_time.setText("负责人：" + bean.getManagersString());
            } else {
                if (fragment instanceof ProMyProjectFragment) {
                    ll_time.setVisibility(View.GONE);
                }
            }
        } else {
            tv_time.setText("负责人：" + bean.getManagersString());
        }
        return convertView;
    }
}
