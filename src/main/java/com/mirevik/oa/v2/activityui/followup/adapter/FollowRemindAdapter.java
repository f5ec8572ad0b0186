/*
 * Lists follow-up reminders in a RecyclerView, one item_follow_remind row per FollowRemindModel.
 * The owner creates the adapter with a context and then supplies the records through setModels.
 * Until then the list is null and the adapter reports zero items. Each row's holder formats the
 * record's creator, end time, remind time, remind target and status into labelled text.
 */
package com.mirevik.oa.v2.activityui.followup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;

import java.util.List;

public class FollowRemindAdapter extends RecyclerView.Adapter<FollowRemindAdapter.ViewHolder> {

    private Context mContext;
    private List<FollowRemindModel> models;

    public FollowRemindAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the records without notifying RecyclerView. The caller must call
     * notifyDataSetChanged, or a finer notify, afterwards for the rows to refresh.
     */
    public void setModels(List<FollowRemindModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so models is non-null here.
        holder.bindData(models.get(position));
    }

    @Override
    public int getItemCount() {
        // A null models means setModels has not been called yet. Reporting zero keeps
        // onBindViewHolder from running.
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_next_follow_remind_time)
        TextView mTvNextFollowRemindTime;//提醒时间
        @BindView(R.id.tv_remind_status)
        TextView mTvRemindStatus;//提醒状态
        @BindView(R.id.tv_next_follow_end_time)
        TextView mTvNextFollowEndTime;//跟进截止时间
        @BindView(R.id.tv_remind_person)
        TextView mTvRemindPerson;//提醒对象
        @BindView(R.id.tv_creator_person)
        TextView mTvCreatorPerson;//创建人

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(FollowRemindModel remind) {
            mTvCreatorPerson.setText("创建人：" + remind.getCreatorName());
            // The end and remind times are converted with Long.valueOf, then formatted by
            // DateTool.getDateTimeReal behind a fixed label.
            mTvNextFollowEndTime.setText("下次跟进截止时间：" + DateTool.getDateTimeReal(Long.valueOf(remind.getEndTime())));
            mTvNextFollowRemindTime.setText("下次跟进提醒时间：" + DateTool.getDateTimeReal(Long.valueOf(remind.getRemindTime())));
            mTvRemindPerson.setText("提醒对象：" + remind.getRemindUserName());

            // Status 1 shows as completed in green, 2 as overdue in red, and 3 as pending in blue.
            // Any other status matches no case and leaves the text and colour as they were, which
            // on a recycled holder is the previous record's status.
            switch (remind.getStatus()) {
                case 1:
                    mTvRemindStatus.setText("已完成");
                    mTvRemindStatus.setTextColor(Color.parseColor("#51C055"));
                    break;
                case 2:
                    mTvRemindStatus.setText("已逾期");
                    mTvRemindStatus.setTextColor(Color.parseColor("#FF6363"));
                    break;
                case 3:
                    mTvRemindStatus.setText("待完成");
                    mTvRemindStatus.setTextColor(Color.parseColor("#2C9DFC"));
                    break;
            }
        }

    }
}
