/*
 * Hosts a multi-person picker. A ContactUserMultiChooseFragment fills the container, and a bottom
 * bar shows the current selection from the shared ContactMultiChooseManager. The title buttons
 * close the screen or open the user-only search. ContactChoosedEvent refreshes the bar through
 * onChoosed. Confirming posts through ContactPickManager with requestCode, and onSureChoose closes
 * the screen when a confirm event with the matching code arrives. onDestroy clears the manager,
 * which ends the selection.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactUserMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多人选择页面
 */
public class ContactMultiChooseUserActivity extends BaseActivity {

    LinearLayout mImgTitleLeft;
    TextView mTvTitle1;
    RelativeLayout mImgTitleRight;
    TextView mBtnSure;
    FrameLayout mFlContainer;
    TextView mTvChoose;

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_user_multi_choose);
        ButterKnife.bind(this);
        // getIntentData must run before configView, which hands requestCode to the fragment.
        getIntentData();
        configView();
    }

    /**
     * requestCode goes to startActivityForResult and into the "requestCode" extra. getIntentData reads the
     * "requestCode" extra and falls back to -1 when it is missing.
     */
    public static void startForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ContactMultiChooseUserActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public void getIntentData() {
        requestCode = getIntent().getIntExtra("requestCode", -1);
    }

    private void configView() {
        mTvTitle1.setText(getString(R.string.person_choose));
        initBottomView();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that transaction being lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, ContactUserMultiChooseFragment.newInstance(requestCode))
                .commitAllowingStateLoss();
    }

    void onViewClicked(View view) {
        // One handler serves both title buttons and dispatches by view id; other ids are ignored.
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                go2search();
                break;
            default:
                break;
        }
    }

    void click() {
        //已有选择时才打开选择结果页面
        if (ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() && ContactMultiChooseManager
                .getInstance().getChoosedDbDepartment().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ContactMutilChooseResultActivity.class);
        startActivity(intent);
    }

    private void go2search() {
        // Passes this screen's requestCode, so a confirm made in the search is reported under this
        // picker's code.
        ContactMultiChooseSearchActivity.start(this, "choose_type_user", false, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent event) {
        initBottomView();
    }

    private void initBottomView() {
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        int color = AppUtil.getColor(ContactMultiChooseManager.getInstance().isEmptyChoose() ? R.color.contact_btn_enable_false : R.color.title_bg1);
        mTvChoose.setTextColor(color);
    }

    @Subscribe
    public void onSureChoose(ContactSureChooseEvent event) {
        // Matching the requestCode keeps a confirm meant for another picker from closing this one.
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Leaves finishing to onSureChoose.
     */
    void onsure() {
        //结果现在已经保存在manager中，现在发事件出去，让订阅者处理事件即可
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection held by the singleton so the next picker starts empty. Screens
        // opened from here read the same manager while this one is alive.
        ContactMultiChooseManager.getInstance().clearDatas();
    }
}
