/*
 * Renders an event node into the header row: text, status, executors, start time, limit and finish
 * time. instance() inflates the layout and the constructor binds every view. setDetailModel then
 * fills the views each time a model arrives. Text colors are reset before the status cases apply,
 * so a recycled row does not keep the coloring of the row it showed before.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.model.KDEventNode;

public class EventDetailHeader extends BasicInfoVH {

    @BindView(R.id.content)
    TextView contentView;
    @BindView(R.id.status)
    TextView statusView;
    @BindView(R.id.executor)
    TextView executorView;
    @BindView(R.id.startAt)
    TextView startAtView;
    @BindView(R.id.limit)
    TextView limitView;
    @BindView(R.id.finishAt)
    TextView finishAtView;
    @BindView(R.id.finish_at_container)
    ViewGroup finishAtContainer;
    @BindView(R.id.finish_list_container)
    ViewGroup finishListContainer;
    @BindView(R.id.start_time_container)
    ViewGroup startTimeContainer;


    public static EventDetailHeader instance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.kd_event_detail_header_view_holder, parent, false);
        return new EventDetailHeader(view);
    }

    public EventDetailHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setDetailModel(KDEventNode model) {
        // A null model leaves both the views and detailModel showing whatever they held before.
        if (model == null) {
            return;
        }
        this.detailModel = model;
        contentView.setText(model.getDetail());
        statusView.setText(model.getStatus());

        //开始时间
        startTimeContainer.setVisibility(View.VISIBLE);
        startAtView.setText(model.getStartTime());
        executorView.setText(model.getExecutorNames());


        // Both colors are reset first; otherwise a row reused after a finished or assignment event
        // would keep that event's color.
        statusView.setTextColor(Color.parseColor("#333333"));
        executorView.setTextColor(Color.parseColor("#333333"));

        //状态为完成
        if (EventStatus.FINISH == model.status) {
            statusView.setTextColor(Color.parseColor("#51C055"));
        } else if (EventStatus.ASSIGNMENT == model.status){//待办没有状态信息
            statusView.setText("");
            executorView.setText(EventStatus.ASSIGNMENT.getFilterName());
            executorView.setTextColor(Color.parseColor("#999999"));
        }

        limitView.setText(model.getLimit());

        // The finish time and finish list containers are shown or hidden together, based on
        // hasFinished rather than on status.
        if (model.hasFinished()) {
            finishAtView.setText(model.getFinishTime());

            finishAtContainer.setVisibility(View.VISIBLE);
            finishListContainer.setVisibility(View.VISIBLE);
        } else {
            finishAtContainer.setVisibility(View.GONE);
            finishListContainer.setVisibility(View.GONE);
        }
    }
}
