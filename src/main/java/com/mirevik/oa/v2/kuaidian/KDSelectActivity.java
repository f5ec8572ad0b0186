/*
 * Lets the user pick linked content from two ViewPager pages, SelectCustomerFragment and
 * SelectOrderFragment, with a PagerSlidingTabStrip as the tab bar. Both fragments are created in
 * onCreate before initView() hands them to the adapter, and the "first_show_order" extra picks the
 * starting page. A delivered FollowUpRushEvent closes the activity.
 */
package com.mirevik.oa.v2.kuaidian;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.adapter.CommonPageAdapter;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.SelectCustomerFragment;
import com.mirevik.oa.v2.activityui.order.fragment.SelectOrderFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KDSelectActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private SelectCustomerFragment selectCustomer;//选择客户
    private SelectOrderFragment selectOrder;//选择订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_select);
        // Must be created before initView(), which reads both fields; the "event" argument is
        // passed through unchanged.
        selectCustomer = new SelectCustomerFragment("event");
        selectOrder = new SelectOrderFragment();
        initView();
    }

    /**
     * 收到跟进刷新事件时关闭页面
     */
    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent event) {
        finish();
    }

    private void initView() {
        // The back row is found by a numeric id, and onClick matches that same number, so it is
        // the only click acted on.
        ll_back = (LinearLayout) findViewById(2131297438);
        ll_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(2131298760);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs.setTextSize(DensityUtil.sp2px(16));
        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager());
        // List order sets page order: index 0 is the customer fragment and index 1 the order
        // fragment. The titles array must keep the same order.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(selectCustomer);
        list.add(selectOrder);
        String[] title = new String[]{"\u5ba2\u6237", "\u8ba2\u5355"};
        adapter.setTitles(title, list);
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the gap between pages. At density 2.0 this gives 8.0, cast
        // to 8 px; at 1.5 it gives 6.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
        tv_title.setText("\u9009\u62e9\u5173\u8054\u5185\u5bb9");
        // Defaults to false, so without the extra the pager opens on page 0. True opens page 1,
        // the order fragment.
        boolean isOrder = getIntent().getBooleanExtra("first_show_order", false);
        if (isOrder) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297438:
                onBackPressed();
                break;
        }
    }
}
