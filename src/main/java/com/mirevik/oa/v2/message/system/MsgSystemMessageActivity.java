/*
 * Hosts two tabs of system messages, unread first and all second, in a ViewPager linked to a
 * TabLayout. onCreate reuses fragments that the FragmentManager restored or creates new ones, and
 * registers this activity as each fragment's callback. It then builds the pager adapter, which
 * reads both fragment fields in its constructor, so they must be set first. Through OnReadMessage,
 * reading a message in one tab refreshes the other tab. The right header button marks all system
 * messages read on the server; on success it refreshes both tabs and resets the shared unread
 * count in MessageManager.
 */
package com.mirevik.oa.v2.message.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.common.OnReadMessage;
import com.mirevik.oa.v2.message.system.fragment.MsgSystemMessageFragment;
import com.mirevik.oa.v2.message.system.fragment.MsgUnreadSystemMessageFragment;
import com.mirevik.oa.v2.message.system.popu.MsgSystemPopu;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgSystemMessageActivity extends BaseActivity implements OnReadMessage {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_title_arrow)
    ImageView mImgTitleArrow;
    @BindView(R.id.layout_title_action)
    RelativeLayout mLayoutTitleAction;
    @BindView(R.id.img_title_left)
    LinearLayout mImgTitleLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_action_title)
    RelativeLayout mLlActionTitle;
    @BindView(R.id.msg_discussion_list_tab)
    TabLayout tabLayout;
    @BindView(R.id.msg_discussion_list_vp)
    ViewPager viewPager;

    private MsgSystemPopu msgSystemPopu;
    private MsgSystemMessagePagerAdapter adapter;
    MsgSystemMessageFragment allFragment;
    MsgUnreadSystemMessageFragment unreadFragment;

    @OnClick(R.id.img_title_left)
    void back() {
        onBackPressed();
    }

    /**
     * Called from the all-messages fragment, so the unread list is refreshed to reflect the
     * change.
     */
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
        //初始化fragment
        FragmentManager fm = getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 0 is the unread tab and 1 is the all tab. After recreation the adapter shows
        // these restored fragments instead of new instances. Reusing them keeps the callbacks and
        // refresh calls pointed at the fragments on screen.
        Fragment restoredUnread = fm.findFragmentByTag("android:switcher:" + R.id.msg_discussion_list_vp + ":0");
        Fragment restoredAll = fm.findFragmentByTag("android:switcher:" + R.id.msg_discussion_list_vp + ":1");
        allFragment = restoredAll instanceof MsgSystemMessageFragment
                ? (MsgSystemMessageFragment) restoredAll : new MsgSystemMessageFragment();
        // Set on both reused and new fragments, so each one points at this activity instance.
        allFragment.callback = this;
        unreadFragment = restoredUnread instanceof MsgUnreadSystemMessageFragment
                ? (MsgUnreadSystemMessageFragment) restoredUnread : new MsgUnreadSystemMessageFragment();
        unreadFragment.callback = this;

        mTvTitle.setText("系统消息");
        mTvRight.setText("全部已读");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgSystemPopu != null && msgSystemPopu.isShowing()) {
                    msgSystemPopu.dismiss();
                }
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("msgType", 0);
                MessageService
                        .readSystemMessageAll(paramsMap)
                        .compose(bindToLifecycle())
                        .subscribe(new DefaultLoyoSubscriber<Object>(1) {
                            @Override
                            public void onNext(Object o) {
                                // Both lists and the shared unread counter are updated only after
                                // the server confirms. On failure nothing local changes and only a
                                // toast is shown.
                                allFragment.refresh();
                                unreadFragment.refresh();
                                MessageManager.getInstance().zeroUnreadSystemMessageCount();
                                MessageManager.getInstance().syncData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                MsgSystemMessageActivity.this.Toast("设置不成功");
                            }
                        });
            }
        });

        // Must come after both fragment fields are assigned, because the adapter constructor
        // copies them into its list.
        adapter = new MsgSystemMessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    // The title popup is currently not shown.
    @OnClick(R.id.ll_action_title)
    void showPopu() {
    }

    /**
     * Serves the two fragments in a fixed order, so getCount is 2 and the positions match the
     * restore tags read in onCreate.
     */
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
            // Position 0 gets the unread title, and any other position gets the all title.
            return position != 0 ? "全部" : "未读";
        }

    }

}
