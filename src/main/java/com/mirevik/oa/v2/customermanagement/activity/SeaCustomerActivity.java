/*
 * Shows the public-sea customer list as a single fragment on one screen. After the view fields are
 * bound, initView sets the title and asks the config cache for the default-page settings. The
 * cache callback builds a CommCustomerFragment with those settings and a fixed list type, type and
 * fragment code, then places it in the container. No fragment is shown until that callback runs.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.customermanagement.fragment.BaseCustomerFragment;
import com.mirevik.oa.v2.customermanagement.fragment.CommCustomerFragment;

import java.util.ArrayList;

public class SeaCustomerActivity extends BaseActivity {
    TextView mTvTitle1;
    ImageView mImgTitleArrow;
    RelativeLayout mLayoutTitleAction;
    LinearLayout mImgTitleLeft;
    FrameLayout mLayoutCustomerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sea);
        // Must precede initView, which reads mTvTitle1 as set by the binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle1.setText("公海客户");

        LoyoConfigCacheManager.getInstance().get(true,
                LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
                    @Override
                    public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> data, Long dataTime, Throwable error) {
                        Bundle b = new Bundle();
                        // data goes in as received, so the fragment gets a null settings list when
                        // loading fails.
                        b.putSerializable("settings", data);

                        BaseCustomerFragment f = null;
                        f = (BaseCustomerFragment) Fragment.instantiate(SeaCustomerActivity.this, CommCustomerFragment.class.getName(), b);
                        f.listType = 3;
                        f.type = 4;
                        f.fragmentCode = "002004001";
                        f.moduleName = "家公海客户";
                        // commitAllowingStateLoss lets the replace go through even when the
                        // callback arrives after the activity state was saved, where commit would
                        // throw.
                        getSupportFragmentManager().beginTransaction().replace(R.id.layout_customer_container, f).commitAllowingStateLoss();


                    }
                });
    }

    /**
     * Invoked by the title-bar back button click wired in SeaCustomerActivity_ViewBinding.
     */
    void back() {
        finish();
    }
}
