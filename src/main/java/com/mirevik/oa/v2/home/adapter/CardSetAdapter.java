/*
 * Shows one row per home card setting, with the card name and a switch for whether the card is
 * enabled. Flipping a switch sends the new state through HomeInfoService.cardSwitch and keeps the
 * switch disabled until the reply arrives. On success the model's enable flag is updated and
 * LoyoConfigCacheManager is asked to update the HomeCard entry; on error the switch is flipped
 * back. The model, not the switch, holds the confirmed state, which lets the listener tell a user
 * change from its own revert.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.model.CacheResultModel;

import java.util.List;

/**
 * 首页卡片设置
 */
public class CardSetAdapter extends RecyclerView.Adapter<CardSetAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced wholesale by setData and may be null, which getItemCount treats as an empty list.
     */
    List<HomeCardSetModel> mList;
    public CardSetAdapter(Context context, List<HomeCardSetModel> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<HomeCardSetModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_car_set, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeCardSetModel model = mList.get(position);
        holder.mTvName.setText(model.getName());

        // Cards whose isOpened is false still show their switch but it cannot be toggled.
        if (!model.isOpened()) {
            holder.mTabSwitch.setEnabled(false);
        } else {
            holder.mTabSwitch.setEnabled(true);
        }

        holder.mTabSwitch.setTag(model);
        // Clear the recycled holder's old listener first, otherwise setChecked below would fire it
        // for the previous row's model and send a request.
        holder.mTabSwitch.setOnCheckedChangeListener(null);
        holder.mTabSwitch.setChecked(model.isEnable());
        holder.mTabSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // This also catches the revert from onError: with enable false, a check sends
                // true; on failure setChecked(false) re-enters here with false equal to enable, so
                // no second request goes out.
                if (isChecked == model.isEnable()) {
                    return;
                }
                // Blocks further taps until this request ends; both callbacks enable it again.
                buttonView.setEnabled(false);
                HomeInfoService
                        .cardSwitch(model.getCode(), isChecked)
                        .subscribe(new DefaultLoyoSubscriber<CacheResultModel>() {
                            @Override
                            public void onNext(CacheResultModel o) {
                                buttonView.setEnabled(true);
                                model.setEnable(isChecked);
                                LoyoConfigCacheManager.getInstance().update(null, LoyoConfigCacheKey.HomeCard);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                buttonView.setEnabled(true);
                                // The model was left unchanged, so the switch returns to the
                                // confirmed state.
                                buttonView.setChecked(!isChecked);
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;

        Switch mTabSwitch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
