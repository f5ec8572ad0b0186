package com.mirevik.oa.v2.activityui.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.fragment.MySaleFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;

/**
 * 销售机会：我的销售机会列表，右上角新建机会
 */
public class SaleOpportunitiesManagerActivity extends BaseActivity implements View.OnClickListener {

    private MySaleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        initView();
    }

    private void initView() {
        View back = findViewById(R.id.img_title_left);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        findViewById(R.id.img_title_arrow).setVisibility(View.GONE);
        findViewById(R.id.img_title_add_other_right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title_1)).setText("我的机会");
        View add = findViewById(R.id.img_title_add_right);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        add.setOnTouchListener(Global.GetTouch());

        // 排序默认值在列表的 onCreate 里读取，所以先取设置再创建列表
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
                    @Override
                    public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> data, Long dataTime, Throwable error) {
                        // Only the first delivery creates the list. Later deliveries, and any that
                        // arrive while finishing, are ignored, so the fragment is never added
                        // twice.
                        if (fragment != null || isFinishing()) {
                            return;
                        }
                        Bundle b = new Bundle();
                        // error is not checked: null data still creates the list, with null
                        // settings.
                        b.putSerializable("settings", data);
                        // Passing the settings as fragment arguments keeps them with the fragment
                        // when it is recreated.
                        fragment = (MySaleFragment) Fragment.instantiate(SaleOpportunitiesManagerActivity.this, MySaleFragment.class.getName(), b);
                        showFragment(fragment, R.id.layout_customer_container);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_add_right:
                // Quick repeat taps are dropped so only one editor opens.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                SaleAddOrEditActivity.builder().setType(SaleAddOrEditActivity.SALE_ADD).start(this);
                break;
        }
    }
}
