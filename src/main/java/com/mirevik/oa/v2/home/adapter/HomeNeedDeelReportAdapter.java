/*
 * Feeds a RecyclerView with work report records (WorkReportRecord), one row per list entry, in the
 * shared item_listview_common layout. onBindViewHolder fills submitter, title and submit time from
 * the model and wires two taps: the discussion area calls previewDiscuss with the report's
 * attachment UUID, and the whole row opens the report's detail screen. Both use the activity held
 * by HomeBaseNeedDealAdapter.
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
import com.mirevik.oa.v2.activityui.commonview.DiscussionActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.beans.WorkReportRecord;

import java.util.List;

public class HomeNeedDeelReportAdapter extends HomeBaseNeedDealAdapter<WorkReportRecord, HomeNeedDeelReportAdapter.ViewHolder> {


    public HomeNeedDeelReportAdapter(Activity activity, List<WorkReportRecord> mList) {
        super(activity, mList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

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
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final WorkReportRecord model = mList.get(i);

        // The discussion tap is replaced on every bind, so it always carries the attachmentUUId of
        // the report this row now shows.
        holder.mLayoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewDiscuss(model.attachmentUUId);
            }
        });

        // The submitter name is shown only when reviewerName is set; otherwise just the label
        // remains.
        if (model.reviewerName != null) {
            holder.mTvContent.setText("提交人: " + model.creatorName);
        } else {
            holder.mTvContent.setText("提交人: ");
        }

        StringBuilder mTitle = new StringBuilder(model.title);

        switch (model.type) {
            case 1:
                mTitle.append(" 日报");
                break;
            case 2:
                mTitle.append(" 周报");
                break;
            case 3:
                mTitle.append(" 月报");
                break;
        }
        if (model.isDelayed)
            mTitle.append(" (补签)");


        // The shown title is the model title, a space, then the (补签) mark when isDelayed or a
        // single space otherwise; title A gives 'A (补签)' or 'A' followed by two spaces.
        String buquan = model.isDelayed ? "(补签)" : " ";
        holder.mTvTitle.setText(model.title + " " + buquan);
        // createdAt goes to DateTool.getDateTimeFriendly as is and is prefixed with the
        // submit-time label.
        String resontime = "提交时间: " + DateTool.getDateTimeFriendly(model.createdAt);
        holder.mTvTime.setText(resontime);

        holder.mViewAck.setVisibility(View.GONE);


        // A row tap sends model.getId() under extra_id to WorkReportsInfoActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_id", model.getId());
                intent.setClass(activity, WorkReportsInfoActivity.class);
                activity.startActivity(intent);
            }
        });

    }


    /**
     * Opens the discussion screen for one attachment UUID. It starts for a result with request
     * code 121, so the outcome reaches the host activity's onActivityResult, and the extra must be
     * read with its exact key spelling attachementUUid. The slide transition is applied right
     * after the start call.
     */
    private void previewDiscuss(String attachmentUUId) {
        Intent intent = new Intent(activity, DiscussionActivity.class);
        intent.putExtra("attachementUUid", attachmentUUId);
        activity.startActivityForResult(intent, 121);
        activity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    int getLayoutRes() {
        return R.layout.item_listview_common;
    }

}
