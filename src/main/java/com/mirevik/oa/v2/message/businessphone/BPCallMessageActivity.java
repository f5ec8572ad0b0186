package com.mirevik.oa.v2.message.businessphone;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.businessphone.fragment.BPCallAllMessageFragment;
import com.mirevik.oa.v2.message.businessphone.fragment.BPCallUnreadMessageFragment;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.common.OnReadMessage;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 智能通话消息列表
 */
public class BPCallMessageActivity extends BaseActivity implements OnReadMessage {
    @BindView(R.id.msg_discussion_list_tab)
    TabLayout tabLayout;
    @BindView(R.id.msg_discussion_list_vp)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView rightButton;
    @BindView(R.id.title)
    TextView titleView;
    //全部 Fragment
    BPCallAllMessageFragment allFragment;
    //未读 Fragment
    BPCallUnreadMessageFragment unreadFragment;
    private MsgSystemMessagePagerAdapter adapter;

    @Override
    public void onReadAllTabMessage() {
        unreadFragment.refresh();
    }

    @Override
    public void onReadUnreadTabMessage() {
        allFragment.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_system_message_activity);
        ButterKnife.bind(this);
        FragmentManager fm = getSupportFragmentManager();
        Fragment restoredUnread = fm.findFragmentByTag("android:switcher:" + R.id.msg_discussion_list_vp + ":0");
        Fragment restoredAll = fm.findFragmentByTag("android:switcher:" + R.id.msg_discussion_list_vp + ":1");
        allFragment = restoredAll instanceof BPCallAllMessageFragment
                ? (BPCallAllMessageFragment) restoredAll : new BPCallAllMessageFragment();
        allFragment.callback = this;
        unreadFragment = restoredUnread instanceof BPCallUnreadMessageFragment
                ? (BPCallUnreadMessageFragment) restoredUnread : new BPCallUnreadMessageFragment();
        unreadFragment.callback = this;
        titleView.setText("拨打电话");
        rightButton.setText("全部已读");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 标记列表为"全部已读"
                HashMap<String, Object> paramData = new HashMap<>();
                paramData.put("msgType", 1); //  按消息类型 1:拨打电话
                MessageService.readSystemMessageAll(paramData).subscribe(new DefaultLoyoSubscriber<Object>(1) {
                    @Override
                    public void onNext(Object o) {
                        if (isDestroyed())
                            return;
                        allFragment.refresh();
                        unreadFragment.refresh();
                        MessageManager.getInstance().zeroUnreadBPCallMessageCount();
                        MessageManager.getInstance().syncData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast("设置不成功");
                    }
                });
            }
        });
        adapter = new MsgSystemMessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


    }

    @OnClick(R.id.back_action)
    void back() {
        onBackPressed();
    }

    class MsgSystemMessagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MsgSystemMessagePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(unreadFragment);
            fragments.add(allFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = position == 0 ? "未读" : "全部";
            return title;
        }
    }
}
