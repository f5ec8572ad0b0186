package com.mirevik.oa.v2.clue.activity;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.base.BaseSingleSelectActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.ClueStatusTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;

/**
 * 选择线索状态。extra "currentRoleId" 为当前状态 id，选中的 ClueFilterModel.FilterItem 作为 "data" 返回
 */
public class ClueStatusSingleSelectActivity extends BaseSingleSelectActivity<ClueFilterModel.FilterItem> {

    /**
     * isMore is ignored, and the whole list comes from the config cache every time.
     */
    @Override
    protected void getData(boolean isMore) {
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.ClueStatusOrSource, new ClueStatusTransfer(),
                new OnCacheDataListener<ArrayList<ClueFilterModel.FilterItem>>() {
                    @Override
                    public void onData(boolean isSuccess, ArrayList<ClueFilterModel.FilterItem> items, Long codeKey, Throwable error) {
                        // Only a null list is a failure, and isSuccess is not checked; error may
                        // be null when it reaches fail.
                        if (items != null) {
                            success(items);
                        } else {
                            fail(error);
                        }
                    }
                });
    }

    @Override
    protected boolean isDefault(ClueFilterModel.FilterItem item) {
        // With no current id nothing is marked; otherwise the match is on the exact id.
        return !TextUtils.isEmpty(current) && TextUtils.equals(current, item.id);
    }

    @Override
    protected String getPageTitle() {
        return "线索状态";
    }
}
