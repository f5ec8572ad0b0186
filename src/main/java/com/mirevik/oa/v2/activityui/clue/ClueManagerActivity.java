package com.mirevik.oa.v2.activityui.clue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.fragment.MyClueFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.clue.activity.ClueAddOrEditActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售线索：我的线索列表，右上角新建线索
 */
public class ClueManagerActivity extends BaseActivity implements View.OnClickListener {

    private BaseFragment clueFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_manager);
        LinearLayout back = (LinearLayout) findViewById(R.id.img_title_left);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        TextView title = (TextView) findViewById(R.id.tv_title_1);
        title.setText("销售线索");
        ImageView add = (ImageView) findViewById(R.id.img_title_add_right);
        add.setOnClickListener(this);
        add.setOnTouchListener(Global.GetTouch());

        // 列表的默认排序来自默认设置，先取设置再建列表
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isCache, ArrayList<QueryDefaultSetting> settings, Long createTime, Throwable throwable) {
                // The callback can come more than once. The fragment is built once, and not after
                // the activity starts finishing.
                if (clueFragment != null || isFinishing()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The ArrayList is passed as Serializable; null is passed through as is.
                bundle.putSerializable("settings", (Serializable) settings);
                clueFragment = (BaseFragment) BaseFragment.instantiate(ClueManagerActivity.this, MyClueFragment.class.getName(), bundle);
                showFragment(clueFragment, R.id.layout_customer_container);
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
                // Ignores a fast second tap so only one editor opens.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, ClueAddOrEditActivity.class);
                intent.putExtra(ClueAddOrEditActivity.KEY_ACTION_TYPE, ClueAddOrEditActivity.CLUE_ADD);
                startActivity(intent);
                break;
        }
    }
}
