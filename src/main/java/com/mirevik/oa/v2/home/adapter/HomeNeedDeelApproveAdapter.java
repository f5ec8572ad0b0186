/*
 * Feeds a RecyclerView with pending approval items of type WflnstanceListItem, one row per list
 * entry. The constructor hands the activity and list to HomeBaseNeedDealAdapter, whose activity
 * and mList fields the methods here use; getViewHolder and getLayoutRes supply the holder type and
 * the shared item_listview_common layout. onBindViewHolder writes title, submit time and
 * applicant, and makes a tap open the item's detail screen.
 */
package com.mirevik.oa.v2.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WflnstanceListItem;

import java.util.List;

public class HomeNeedDeelApproveAdapter extends HomeBaseNeedDealAdapter<WflnstanceListItem, HomeNeedDeelApproveAdapter.ViewHolder> {

    public HomeNeedDeelApproveAdapter(Activity activity, List<WflnstanceListItem> mList) {
        super(activity, mList);
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated ViewHolder_ViewBinding
     * class, so each id must exist in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_no_message)
        LinearLayout mLlNoMessage;
        @BindView(R.id.img_discuss_status)
        ImageView mImgDiscussStatus;
        @BindView(R.id.tv_disscuss_num)
        TextView mTvDisscussNum;
        @BindView(R.id.layout_discuss)
        LinearLayout mLayoutDiscuss;
        @BindView(R.id.view_ack)
        View mViewAck;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_responser)
        TextView mTvResponser;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_timeOut)
        TextView mTvTimeOut;
        @BindView(R.id.iv_repeattask)
        ImageView mIvRepeattask;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
        @BindView(R.id.layout_info)
        LinearLayout mLayoutInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast expects holders made by getViewHolder of this class.
        ViewHolder holder = (ViewHolder) viewHolder;
        final WflnstanceListItem model = mList.get(i);
        // Rows are reused, so a null title leaves the text of an earlier item in place.
        if (model.title != null) {
            holder.mTvTitle.setText(model.title);
        }
        holder.mTvTime.setText("提交时间："+ DateTool.getDateTimeFriendly(Long.valueOf(model.createdAt)));
        // The applicant line is written only when nextExecutorName is set. Otherwise the line is
        // cleared.
        if (model.nextExecutorName != null) {
            holder.mTvContent.setText("申请人："+model.creatorName);
        } else {
            holder.mTvContent.setText("");
        }
        // mViewAck is hidden on every bind, whatever the item.
        holder.mViewAck.setVisibility(View.GONE);
        // The listener is replaced on each bind and captures this bind's model, so a reused row
        // opens the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The detail screen gets the item id under the key extra_id.
                intent.putExtra("extra_id", model.id);
                intent.setClass(activity, WfinstanceInfoActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    int getLayoutRes() {
        return R.layout.item_listview_common;
    }

}
