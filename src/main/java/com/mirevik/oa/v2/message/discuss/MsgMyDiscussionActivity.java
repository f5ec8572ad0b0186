package com.mirevik.oa.v2.message.discuss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.message.discuss.fragment.MsgAtMeDiscussionFragment;
import com.mirevik.oa.v2.message.discuss.fragment.MsgMyDiscussionFragment;

/**
 * 我的讨论：两个页签，我参与的讨论和 @我 的讨论
 */
public class MsgMyDiscussionActivity extends BaseActivity {

    private MsgMyDiscussionFragment myFragment;
    private MsgAtMeDiscussionFragment atMeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_my_discussion_activity);

        ((TextView) findViewById(R.id.tv_title)).setText("我的讨论");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myFragment = new MsgMyDiscussionFragment();
        atMeFragment = new MsgAtMeDiscussionFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.msg_discussion_list_vp);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.msg_discussion_list_tab);
        viewPager.setAdapter(new DiscussionPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 位置 0 为我参与的，1 为 @我 的
     */
    class DiscussionPagerAdapter extends FragmentPagerAdapter {

        DiscussionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? myFragment : atMeFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "我参与的" : "@我的";
        }
    }
}
