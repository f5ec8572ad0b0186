/*
 * Shows follow-up records in a RecyclerView, using one of four holder classes chosen by where each
 * record came from. getItemViewType turns the record's followFrom value into an int, and
 * onCreateViewHolder maps that int to a holder class. onBindViewHolder then calls the matching
 * bindData by the holder's runtime class, passing the same detail flag, activity, audio callback
 * and view controller to each. Every holder inflates the same item_new_followup layout; only the
 * binding logic differs. setData swaps the list and redraws every row.
 */
package com.mirevik.oa.v2.activityui.followup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder.CustomerViewHolder;
import com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder.ShareSaleViewHolder;
import com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder.SmartCallViewHolder;
import com.mirevik.oa.v2.activityui.followup.adapter.ViewHolder.VisitViewHolder;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.base.BaseActivity;

import java.util.List;

/**
 * 跟进动态adapter;
 */
public class FollowUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount treats null as empty.
     */
    private List<FollowUp> list;
    private boolean isDetail;
    private AudioPlayCallBack audioCallBack;
    private BaseFollowUpView viewCrol;
    private BaseActivity mActivity;


    public FollowUpAdapter(boolean isDetail, BaseActivity activity, AudioPlayCallBack audioPlayCallBack, BaseFollowUpView commentFragment, List<FollowUp> list) {
        this.mActivity = activity;
        this.audioCallBack = audioPlayCallBack;
        this.viewCrol = commentFragment;
        this.isDetail = isDetail;
        this.list = list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound and its
     * view type recomputed.
     */
    public void setData(List<FollowUp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are visit 1, share_sale 4, smart_call 5, return_call 6, return_call2 11,
        // smart_phone 12, call_assistant 13, sip 7, and anything else 2. Only 1, 2 and 4 get their
        // own holder class. The other codes all reach SmartCallViewHolder, so they differ only as
        // separate recycling pools.
        switch(list.get(position).getFollowFrom()){
            case visit:
                return 1;
            case share_sale:
                return 4;
            case smart_call:
                return 5;
            case return_call:
                return 6;
            case return_call2:
                return 11;
            case smart_phone:
                return 12;
            case call_assistant:
                return 13;
            case sip:
                return 7;
            default:
                return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates item_new_followup with attachToRoot false; only the holder class
        // differs.
        if (viewType == 1) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_new_followup, parent, false);
            return new VisitViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_new_followup, parent, false);
            return new CustomerViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_new_followup, parent, false);
            return new ShareSaleViewHolder(view);
        } else {
            // Every other code (5, 6, 7, 11, 12, 13) lands here, as would any new code added to
            // getItemViewType without its own branch above.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_new_followup, parent, false);
            return new SmartCallViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            FollowUp followUp = list.get(position);
            // Dispatch goes by holder class rather than by view type, so it follows the mapping in
            // onCreateViewHolder. A holder of any other class would be left unbound.
            if (holder instanceof VisitViewHolder) {
                ((VisitViewHolder) holder).bindData(followUp, isDetail, mActivity, audioCallBack, viewCrol);
            } else if (holder instanceof CustomerViewHolder) {
                ((CustomerViewHolder) holder).bindData(followUp, isDetail, mActivity, audioCallBack, viewCrol);
            } else if (holder instanceof ShareSaleViewHolder) {
                ((ShareSaleViewHolder) holder).bindData(followUp, isDetail, mActivity, audioCallBack, viewCrol);
            } else if (holder instanceof SmartCallViewHolder) {
                ((SmartCallViewHolder) holder).bindData(followUp, isDetail, mActivity, audioCallBack, viewCrol);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, for example before setData supplies one.
        return list == null ? 0 : list.size();
    }

}
