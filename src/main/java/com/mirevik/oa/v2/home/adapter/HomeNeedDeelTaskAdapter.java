/*
 * Feeds a RecyclerView with task records, one row per list entry, in the shared
 * item_listview_common layout. onBindViewHolder picks one of two time displays: a repeat task, one
 * whose cornBody has a nonzero type, gets a schedule line and the repeat icon, while any other
 * task gets its deadline and an overdue label when past due with status 1. Shared text fields
 * follow, and a tap opens the task's detail screen through the base adapter's activity.
 */
package com.mirevik.oa.v2.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.common.Global;

import java.util.List;

public class HomeNeedDeelTaskAdapter extends HomeBaseNeedDealAdapter<TaskRecord, HomeNeedDeelTaskAdapter.ViewHolder> {


    /**
     * Set in each bind's time block and read at its end to choose the repeat icon; because it
     * lives on the adapter, an exception thrown before the assignment leaves the previous bind's
     * value in effect.
     */
    private boolean isOk;
    public HomeNeedDeelTaskAdapter(Activity activity, List<TaskRecord> mList) {
        super(activity, mList);
    }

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
        ViewHolder holder = (ViewHolder) viewHolder;
        final TaskRecord model = mList.get(i);
        try {
            // A missing cornBody or type 0 counts as a one-off task and takes the deadline branch.
            if (model.cornBody != null && model.cornBody.getType() != 0) {
                isOk = true;
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_repeattask);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Repeat tasks hide the overdue label.
                holder.mTvTimeOut.setVisibility(View.GONE);

                // Types 1, 2 and 3 pick a daily, weekly or monthly prefix; any other nonzero type
                // leaves it empty and matches none of the branches below, so mTvTime keeps its
                // earlier text.
                String mRepeattaskTimeReset = "";
                switch (model.cornBody.getType()) {
                    case 1:
                        mRepeattaskTimeReset = "每天";
                        break;
                    case 2:
                        mRepeattaskTimeReset = "每周";
                        break;
                    case 3:
                        mRepeattaskTimeReset = "每月";
                        break;
                }

                // pad hour and minute to two digits
                String mRepeattaskTimeHour = model.cornBody.getHour() + "";
                // Hour 9 and minute 5 become 09:05; values already two digits long pass through
                // unchanged.
                mRepeattaskTimeHour = mRepeattaskTimeHour.length() == 1 ? "0" + mRepeattaskTimeHour : mRepeattaskTimeHour;
                String mRepeattaskTimeMinute = model.cornBody.getMinute() + "";
                mRepeattaskTimeMinute = mRepeattaskTimeMinute.length() == 1 ? "0" + mRepeattaskTimeMinute : mRepeattaskTimeMinute;

                String time = mRepeattaskTimeHour + ":" + mRepeattaskTimeMinute;

                // Type 1 example: 09:05 gives '每天 09:05 重复'.
                if (model.cornBody.getType() == 1) {
                    holder.mTvTime.setText(mRepeattaskTimeReset + " " + time + " 重复");
                } else if (model.cornBody.getType() == 2) {

                    String weekDay = "";
                    // weekDay 1 maps to 日 and 2 to 7 map to 一 through 六; other values give an
                    // empty day. The day follows the prefix with no space, so weekDay 3 at 09:05
                    // gives '每周二 09:05 重复'.
                    switch (model.cornBody.getWeekDay()) {
                        case 1:
                            weekDay = "日";
                            break;
                        case 2:
                            weekDay = "一";
                            break;
                        case 3:
                            weekDay = "二";
                            break;
                        case 4:
                            weekDay = "三";
                            break;
                        case 5:
                            weekDay = "四";
                            break;
                        case 6:
                            weekDay = "五";
                            break;
                        case 7:
                            weekDay = "六";
                            break;
                    }
                    holder.mTvTime.setText(mRepeattaskTimeReset + weekDay + " " + time + " 重复");
                } else if (model.cornBody.getType() == 3) {
                    // Day 15 at 09:05 gives '每月 15号 09:05 重复'.
                    String weekDay = model.cornBody.getDay() + "号";
                    holder.mTvTime.setText(mRepeattaskTimeReset + " " + weekDay + " " + time + " 重复");

                }
            } else {
                isOk = false;
                // The overdue label needs both a passed deadline and status 1;
                // DateTool.getStamp(true) is compared straight with planendAt, so both must use
                // the same time unit.
                if (DateTool.getStamp(true) > model.planendAt && model.status == 1) {
                    holder.mTvTimeOut.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvTimeOut.setVisibility(View.GONE);
                }

                holder.mTvTime.setText("任务截止时间: " + DateTool.getDateTimeFriendly(model.planendAt));
            }
        } catch (Exception ex) {
            Global.ProcException(ex);
        }

        holder.mViewAck.setVisibility(View.GONE);
        // A null creatorName or an empty title leaves the reused row's earlier text in place.
        if (model.creatorName != null) {
            holder.mTvContent.setText("分派人: " + model.creatorName);
        }
        if (!TextUtils.isEmpty(model.title)) {
            holder.mTvTitle.setText(model.title);
        }
        if (isOk) {
            holder.mIvRepeattask.setVisibility(View.VISIBLE);
        } else {
            holder.mIvRepeattask.setVisibility(View.GONE);
        }

        // A row tap sends model.getId() under extra_id to TasksInfoActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_id", model.getId());
                intent.setClass(activity, TasksInfoActivity.class);
                activity.startActivity(intent);
            }
        });

    }


    @Override
    int getLayoutRes() {
        return R.layout.item_listview_common;
    }

}
