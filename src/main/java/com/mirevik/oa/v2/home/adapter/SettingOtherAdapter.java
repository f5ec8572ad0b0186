/*
 * Shows the enabled models from the full list that are not yet selected, and each row's add button
 * is visible only in edit mode. mAvailableList holds a filtered set of mAllList's references and
 * is rebuilt in the constructor and in setData, both of which need a non-null list. A tap removes
 * the model from the filtered list, marks it selected and reports it through OnAddClickListener.
 * If four enabled models are already selected, a toast is shown instead.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述:常用应用设置-其他应用
 */
public class SettingOtherAdapter extends RecyclerView.Adapter<SettingOtherAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeSettingItemModel> mAllList;
    /**
     * Holds the same model objects as mAllList, so setting selected on one here is also visible
     * through mAllList.
     */
    private List<HomeSettingItemModel> mAvailableList = new ArrayList<>(20);
    private boolean editable;

    private OnAddClickListener listener;

    public SettingOtherAdapter(Context context, List<HomeSettingItemModel> list, OnAddClickListener addClickListener) {
        mContext = context;
        mAllList = list;
        listener = addClickListener;
        getAvailableList();
    }

    public void setData(List<HomeSettingItemModel> list) {
        mAllList = list;
        getAvailableList();
        notifyDataSetChanged();
    }

    /**
     * Keeps mAllList order; for example, enabled A selected, enabled B unselected and disabled C
     * give a list holding only B.
     */
    private void getAvailableList() {
        mAvailableList.clear();
        for (HomeSettingItemModel item : mAllList) {
            if (item.enable && !item.selected) {
                mAvailableList.add(item);
            }
        }
    }

    /**
     * 获取所有可用应用的数量
     */
    private int getAllEnableSize() {
        int size = 0;
        for (HomeSettingItemModel item : mAllList) {
            if (item.enable) {
                size++;
            }
        }
        return size;
    }

    @Override
    public SettingOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_other, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingOtherAdapter.ViewHolder holder, final int position) {
        final HomeSettingItemModel model = mAvailableList.get(position);
        holder.mIvIcon.setImageResource(model.icon);
        holder.mIvAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.mTvName.setText(model.name);
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabled count minus available count is the number of enabled models already
                // selected; for example, 10 enabled and 6 available gives 4, so the tap only shows
                // the toast.
                if (getAllEnableSize() - mAvailableList.size() == 4) {
                    ToastUtil.toast("最多添加4个常用应用");
                    return;
                }
                // Only the filtered list shrinks. The model stays in mAllList with selected now
                // true, so the next rebuild also leaves it out.
                HomeSettingItemModel model = mAvailableList.remove(position);
                model.selected = true;
                notifyItemRemoved(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onAdd(model);
                }
            }
        });
    }


    public void setEditable(boolean hasAdd) {
        editable = hasAdd;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mAvailableList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAdd;
        ImageView mIvIcon;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnAddClickListener {
        void onAdd(HomeSettingItemModel module);
    }
}
