/*
 * Shows a list of HomeSettingItemModel entries as icon-and-name rows in a RecyclerView. Each row
 * inflates item_recycler_other. The nested holder binds its two views through ButterKnife, which
 * uses the generated binding class. onBindViewHolder then copies the model's icon resource and
 * name into those views. The adapter keeps the caller's list by reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;

import java.util.ArrayList;

public class HomeOftenUseAppAdapter extends RecyclerView.Adapter {

    private ArrayList<HomeSettingItemModel> data;
    private Context context;

    public HomeOftenUseAppAdapter(Context context, ArrayList<HomeSettingItemModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeOftenItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_other, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        HomeOftenItemViewHolder holder = (HomeOftenItemViewHolder) viewHolder;
        HomeSettingItemModel itemModel = data.get(i);
        holder.img.setImageResource(itemModel.icon);
        holder.name.setText(itemModel.name);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HomeOftenItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView name;

        public HomeOftenItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
