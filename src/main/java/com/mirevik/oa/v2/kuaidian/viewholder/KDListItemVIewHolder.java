/*
 * Fills one row of a list from either a flow model (KDFlowListModel) or an event model
 * (KDEventListModel), with one bind method for each list variant. Each bind method chooses which
 * detail lines, the type icon and the "完成" button to show. The choice depends on flowType, where 2
 * takes the branch without the icon, on the status enum, and on whether the current user's id is
 * among the organizer or executor ids. Clicks are handed to the two public listener fields. They
 * are read only when a click happens, so the caller may assign them after binding, and a null
 * listener turns the click into a no-op.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;

/**
 * 快点首页列表适配器数据保持者
 * com.mirevik.oa.v2.kuaidian.viewholder
 */

public class KDListItemVIewHolder extends RecyclerView.ViewHolder {
    public TextView tvIcon;
    public TextView tvTitle;
    public TextView tvStatus;
    public TextView tvStatusMore;
    public TextView tvLineOne;
    public TextView tvLineTwo;
    public TextView tvLineThree;
    public Button btnFinish;
    public ViewGroup llContent;
    /**
     * Hides the inherited ViewHolder.itemView field; the constructor assigns the same view, so
     * both names refer to the row root.
     */
    public View itemView;
    /**
     * Receives finish-button taps for both flows and events; left to the caller to assign.
     */
    public FinishAction actionListener;
    public ItemClickListener mItemClickListener;
    /**
     * Looks up every child view once so the bind methods do not search the tree on each bind; if
     * the layout lacks one of these ids, findViewById returns null and the first bind that touches
     * that field throws.
     */
    public KDListItemVIewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        tvIcon = (TextView) itemView.findViewById(R.id.kd_list_item_icon);
        tvTitle = (TextView) itemView.findViewById(R.id.kd_list_item_title);
        tvStatus = (TextView) itemView.findViewById(R.id.kd_list_item_status);
        tvStatusMore = (TextView) itemView.findViewById(R.id.kd_list_item_status_more);
        tvLineOne = (TextView) itemView.findViewById(R.id.kd_list_item_line1);
        tvLineTwo = (TextView) itemView.findViewById(R.id.kd_list_item_line2);
        tvLineThree = (TextView) itemView.findViewById(R.id.kd_list_item_line3);
        btnFinish = (Button) itemView.findViewById(R.id.kd_list_item_btn);
        llContent = (ViewGroup) itemView.findViewById(R.id.ll_content);
    }



    /**
     * 绑定我的执行流程数据，从客户模块假如任务进入
     * @param data
     * @param position
     */
    public void bindMyExeFlowDataFromCustomerModule(final  KDFlowListModel data,final int position) {
        //绑定item数据
        //判断是否是自定义流程
        if(2 == data.flowType){
            // flowType 2 shows no icon, titles via getFlowTitle(), and keeps start time as the
            // only detail line with the button hidden.
            tvIcon.setVisibility(View.GONE);
            tvTitle.setText(data.getFlowTitle());
            tvLineOne.setVisibility(View.GONE);
            tvLineTwo.setText("开始时间："+ DateTool.getDateTimeFriendly(data.startAt));
            tvLineThree.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
        }else{
            // Other flow types show the operate-type icon, and the title is padded with five
            // spaces whenever the icon is shown.
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(data.getSaleManageOperateType());
            tvTitle.setText("     "+data.flowTitle);
            tvLineOne.setVisibility(View.GONE);
            tvLineTwo.setText("开始时间："+DateTool.getDateTimeFriendly(data.startAt));
            // A FINISH flow shows its finished time; any other status shows the time limit
            // instead.
            if(FlowStatus.FINISH == data.status){
                tvLineThree.setText("完成时间："+DateTool.getDateTimeFriendly(data.finishedAt));
            }else{
                tvLineThree.setText("限时："+data.getTimeLimit());
            }
            tvLineThree.setVisibility(View.GONE);
            //判断是否显示完成按钮
            if(2 == data.flowType&& FlowStatus.MAKESURE == data.status
                    && data.getOrganizerIds() .contains(UserManager.getInstance().getUser().id)){
                //显示完成按钮
                btnFinish.setVisibility(View.VISIBLE);
                // The listener captures this bind's data, and a rebind replaces it, so a recycled
                // row finishes the item it currently shows.
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null ) actionListener.onFinishFlow(data);
                    }
                });
                btnFinish.setText("完成");
            }else{
                //不显示完成按钮
                btnFinish.setVisibility(View.GONE);
            }

        }

        //绑定流程状态
        tvStatus.setText(data.status.getFilterName());
        //绑定整个item点击事件
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                if (mItemClickListener != null) mItemClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * 绑定我的执行流程数据
     * @param data
     * @param position
     */
    public void bindMyExeFlowData(final  KDFlowListModel data,final int position) {
        //绑定item数据
        //判断是否是自定义流程
        if(2 == data.flowType){
            tvIcon.setVisibility(View.GONE);
            tvTitle.setText(data.getFlowTitle());
            // customerName is concatenated directly, so a null name shows as "对应客户：null", unlike
            // bindAllOrMyOrganizeOrLaunchFLowData, which substitutes an empty string.
            tvLineOne.setText("对应客户："+data.customerName);
            tvLineTwo.setText("开始时间："+DateTool.getDateTimeFriendly(data.startAt));
            tvLineThree.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
        }else{
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(data.getSaleManageOperateType());
            tvTitle.setText("     "+data.flowTitle);
            tvLineOne.setText("对应客户："+data.customerName);
            tvLineTwo.setText("开始时间："+DateTool.getDateTimeFriendly(data.startAt));
            // Same time-line choice as the customer-module variant, but here line three stays
            // visible.
            if(FlowStatus.FINISH == data.status){
                tvLineThree.setText("完成时间："+DateTool.getDateTimeFriendly(data.finishedAt));
            }else{
                tvLineThree.setText("限时："+data.getTimeLimit());
            }
            tvLineThree.setVisibility(View.VISIBLE);
            //判断是否显示完成按钮
            if(2 == data.flowType&& FlowStatus.MAKESURE == data.status
                    && data.getOrganizerIds() .contains(UserManager.getInstance().getUser().id)){
                //显示完成按钮
                btnFinish.setVisibility(View.VISIBLE);
                // Rebinding installs a fresh listener that captures the current data.
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null ) actionListener.onFinishFlow(data);
                    }
                });
                btnFinish.setText("完成");
            }else{
                //不显示完成按钮
                btnFinish.setVisibility(View.GONE);
            }

        }

        //绑定流程状态
        tvStatus.setText(data.status.getFilterName());
        //绑定整个item点击事件
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     *  绑定数据到视图
     * 所有或者我发起的
     * @param data
     * @param position
     */
    public void bindAllOrMyOrganizeOrLaunchFLowData(final KDFlowListModel data, final int position) {
        // These lists never show the icon, and line three is hidden, so only customer and start
        // time appear under the title.
        tvIcon.setVisibility(View.GONE);
        tvTitle.setText(data.getFlowTitle());
        // TextUtils.isEmpty covers both null and "", so either case renders as "对应客户：" with
        // nothing after it.
        tvLineOne.setText("对应客户："+(TextUtils.isEmpty(data.customerName)?"":data.customerName));
        tvLineTwo.setText("开始时间："+DateTool.getDateTimeFriendly(data.startAt));
        //默认设置为隐藏
        btnFinish.setVisibility(View.GONE);
        //判断是否显示完成按钮
        if(2 == data.flowType&& FlowStatus.MAKESURE == data.status
                && data.getOrganizerIds() .contains(UserManager.getInstance().getUser().id)){
            //显示完成按钮
            btnFinish.setVisibility(View.VISIBLE);
            // Example: a flowType 2 flow in MAKESURE whose organizer ids contain the current
            // user's id gets a visible "完成" button; if any one of the three checks fails, the
            // button is hidden.
            btnFinish.setText("完成");
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null ) actionListener.onFinishFlow(data);
                }
            });
        }else{
            //不显示完成按钮
            btnFinish.setVisibility(View.GONE);
        }
        // Status text comes from the enum's getFilterName(), so every status needs a display name
        // there.
        tvStatus.setText(data.status.getFilterName());
        tvLineThree.setVisibility(View.GONE);
        //绑定整个item点击事件
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * 绑定所有执行事项
     * @param data
     * @param position
     */
    public void bindAllEventData(final KDEventListModel data, final int position) {
        //绑定item数据
        //判断是否是自定义流程
        if(2 == data.flowType){
            // Events use detail as their title; as with flows, only flowType 2 drops the icon.
            tvIcon.setVisibility(View.GONE);
            tvTitle.setText(data.detail);
        }else{
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(data.getSaleManageOperateType());
            // Five spaces are prepended whenever the icon is shown.
            tvTitle.setText("     "+data.detail);
        }
        //状态不同所需的时间字段也不相同
        if(EventStatus.FINISH == data.status){
            //完成
            tvLineTwo.setText("完成时间："+DateTool.getDateTimeFriendly(data.finishedAt));
        }else if(EventStatus.NOTSTART == data.status || EventStatus.DOING == data.status){
            //未开始或者进行中
            tvLineTwo.setText("限时："+data.getTimeLimit());
        }else if (EventStatus.STOP == data.status ){
            //终止了哦
            tvLineTwo.setText("限时："+data.getTimeLimit());
        }
        //是否逾期
        if(data.isDelay){
            // The overdue suffix is set visible or GONE on every bind, so a recycled row does not
            // keep another item's "(已逾期)".
            tvStatusMore.setText("(已逾期)");
            tvStatusMore.setVisibility(View.VISIBLE);
        }else{
            tvStatusMore.setVisibility(View.GONE);
        }
        //判断是否显示完成按钮
        if(2 == data.flowType && EventStatus.DOING == data.status
                && data.getExecutorIds().contains(UserManager.getInstance().getUser().id)){
            //显示完成按钮
            btnFinish.setVisibility(View.VISIBLE);
            // Events use executor ids and the DOING status, not organizer ids and MAKESURE, to
            // decide whether the current user may finish them.
            btnFinish.setText("完成");
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the event callback, not onFinishFlow.
                    if (actionListener != null ) actionListener.onFinishEvent(data);
                }
            });
        }else{
            //不显示完成按钮
            btnFinish.setVisibility(View.GONE);
        }
        //绑定流程状态
        tvStatus.setText(data.status.getFilterName());
        // In this layout, line one holds the start time and line two the status-dependent time:
        // finished time for FINISH, and the time limit for NOTSTART, DOING or STOP.
        tvLineOne.setText("开始时间："+data.getStartTime());
        // Line three lists the executors, so in this view it is never hidden.
        tvLineThree.setText("执行者："+ data.getExecutorNames());
        //绑定整个item点击事件
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * 绑定我的执行事项数据
     * @param data
     * @param position
     */
    public void bindMyExeEventData(final KDEventListModel data, int position) {
        //绑定item数据
        //判断是否是自定义流程
        if(2 == data.flowType){
            tvIcon.setVisibility(View.GONE);
            tvTitle.setText(data.detail);
        }else{
            // Same icon and title rules as bindAllEventData.
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(data.getSaleManageOperateType());
            tvTitle.setText("     "+data.detail);
        }
        //状态不同所需的时间字段也不相同
        if(EventStatus.FINISH == data.status){
            //完成
            tvLineThree.setText("完成时间："+DateTool.getDateTimeFriendly(data.finishedAt));
        }else if(EventStatus.NOTSTART == data.status || EventStatus.DOING == data.status){
            //未开始或者进行中
            tvLineThree.setText("限时："+data.getTimeLimit());
        }else if (EventStatus.STOP == data.status ){
            //终止了哦
            tvLineThree.setText("限时："+data.getTimeLimit());
        }
        //是否逾期
        if(data.isDelay){
            // The overdue marker follows isDelay exactly as in bindAllEventData.
            tvStatusMore.setText("(已逾期)");
            tvStatusMore.setVisibility(View.VISIBLE);
        }else{
            tvStatusMore.setVisibility(View.GONE);
        }
        //判断是否显示完成按钮
        if(2 == data.flowType && EventStatus.DOING == data.status
                && data.getExecutorIds().contains(UserManager.getInstance().getUser().id)){
            //显示完成按钮
            btnFinish.setVisibility(View.VISIBLE);
            // Same finish rule as bindAllEventData: flowType 2, DOING, and the current user among
            // the executors.
            btnFinish.setText("完成");
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null ) actionListener.onFinishEvent(data);
                }
            });
        }else{
            //不显示完成按钮
            btnFinish.setVisibility(View.GONE);
        }
        //绑定流程状态
        tvStatus.setText(data.status.getFilterName());
        // The layout differs from bindAllEventData: customer on line one, start time on line two,
        // and the status-dependent time on line three, with no executor line.
        tvLineOne.setText("对应客户："+data.customerName);
        tvLineTwo.setText("开始时间："+data.getStartTime());
        //绑定整个item点击事件
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is not declared final but is never reassigned, so the anonymous class
                // can capture it.
                if (mItemClickListener != null) mItemClickListener.onItemClick(v,position);
            }
        });
    }



    /**
     * Implemented by the list's owner to act on "完成" taps; events and flows arrive through
     * separate methods, carrying the model bound at the time of the tap.
     */
    public interface FinishAction{
        void onFinishEvent(KDEventListModel listModel);
        void onFinishFlow(KDFlowListModel listModel);
    }

    /**
     * The view passed in is llContent, the clicked content area, not the row root.
     */
    public interface ItemClickListener{
        void onItemClick(View itemView,int position);
    }
}
