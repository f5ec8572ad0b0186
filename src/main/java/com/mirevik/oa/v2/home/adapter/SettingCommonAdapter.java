/*
 * Binds a list of HomeSettingItemModel entries to icon-and-name rows, and each row's iv_add button
 * is shown only while editable is true. Tapping that button removes the model from the backing
 * list, sets its selected flag to false and hands it to OnDeleteClickListener. The list passed in
 * is kept by reference, so removals change the caller's list, and getList returns that same
 * object. ViewHolder implements ItemTouchHelperViewHolder: it enlarges and raises a row while the
 * row is picked up and restores it when released.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的应用编辑模式-我的常用
 * recyclerview adapter
 */
public class SettingCommonAdapter extends RecyclerView.Adapter<SettingCommonAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Can be null when the constructor receives null. getItemCount then reports 0, and addData
     * creates a list on first use.
     */
    private List<HomeSettingItemModel> mList;
    /**
     * Read in onBindViewHolder, so setEditable rebinds every row to show or hide its button.
     */
    private boolean editable;

    private OnDeleteClickListener listener;

    public SettingCommonAdapter(Context context, List<HomeSettingItemModel> list, OnDeleteClickListener listener) {
        mContext = context;
        mList = list;
        this.listener = listener;
    }

    public List<HomeSettingItemModel> getList() {
        return mList;
    }

    public void setData(List<HomeSettingItemModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only that index; for example, with 3 rows the new model
     * lands at position 3.
     */
    public void addData(HomeSettingItemModel model) {
        if (mList == null) {
            mList = new ArrayList<>(4);
        }
        mList.add(model);
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public SettingCommonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_common, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingCommonAdapter.ViewHolder holder, final int position) {
        final HomeSettingItemModel model = mList.get(position);
        holder.mIvAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.mIvIcon.setImageResource(model.icon);
        holder.mTvName.setText(model.name);
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row was bound, so this guard ignores a tap whose
                // index is no longer inside the list.
                if (position < mList.size()) {
                    HomeSettingItemModel model = mList.remove(position);
                    // With selected false, SettingOtherAdapter's filter counts this model as
                    // available again the next time its list is rebuilt.
                    model.selected = false;
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDelete(model);
                    }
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
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ImageView mIvAdd;
        ImageView mIvIcon;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onItemSelected() {
            // setElevation exists only from API 21, so older devices get just the 1.1x scale as
            // pick-up feedback.
            if (Build.VERSION.SDK_INT >= 21) {
                itemView.setElevation(3);
            }
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
        }

        @Override
        public void onItemCleared() {
            if (Build.VERSION.SDK_INT >= 21) {
                itemView.setElevation(0);
            }
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }

    public interface OnDeleteClickListener {
        void onDelete(HomeSettingItemModel module);
    }

}
