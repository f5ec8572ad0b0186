package com.mirevik.oa.v2.activityui.followup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.SelectClueFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.SelectCustomerFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.customview.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新建跟进（快速记录）：先选择跟进对象，客户或线索；跟进提交后本页关闭
 */
public class FollowSelectActivity extends BaseActivity {

    /**
     * Created once per activity, and getItem returns these same instances. titles must stay
     * index-aligned with pages.
     */
    private final Fragment[] pages = new Fragment[]{new SelectCustomerFragment("followup"), new SelectClueFragment()};
    private final String[] titles = new String[]{"客户", "线索"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_select);

        View back = findViewById(R.id.layout_back);
        back.setOnTouchListener(Global.GetTouch());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText("选择跟进对象");

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // With this behaviour only the visible page is resumed; the other page is kept at STARTED.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The tab text size is converted from sp to pixels before it is set.
        tabs.setTextSize(DensityUtil.sp2px(16));
        tabs.setViewPager(pager);
    }

    /**
     * 跟进已提交，关闭选择页
     */
    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent event) {
        // Any delivered FollowUpRushEvent closes this page. ClueFollowAddActivity posts one after
        // every successful commit.
        finish();
    }
}
