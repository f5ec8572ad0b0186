/*
 * Runs the multi-select contact picker. It has two tabs, colleagues and departments, and each is a
 * fragment created with the request code and the same-department flag. Selections live in the
 * shared ContactMultiChooseManager, and each ContactChoosedEvent refreshes the bottom summary text
 * and its color. Tapping the summary opens the result screen when something is chosen. The confirm
 * button posts the choice through ContactPickManager under this request code, and a matching
 * ContactSureChooseEvent closes the screen.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ViewPagerAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactDepartmentMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactUserMultiChooseFragment;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CRM-通讯录
 */
public class ContactMultiChooseActivity extends BaseActivity {
    /**
     * 请求code
     */
    public static final int REQUEST_CODE = 1;
    /**
     * 是否限制选择本部门
     */
    public static final String EXTRA_IS_MY_DEPARTMENT = "extra_is_my_department";
    /**
     * Read from EXTRA_IS_MY_DEPARTMENT in init and passed to both tabs and to search; false when
     * the extra is absent.
     */
    private boolean isMyDepartment;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    RelativeLayout imgTitleRight;
    TabLayout tableLayout;
    ViewPager viewpager;

    TextView mTvChoose;

    TextView mBtnSure;
    /**
     * Both lists are filled in the same order, so index 0 pairs the colleague fragment with its
     * tab title and index 1 pairs the department fragment with its title.
     */
    List<BaseFragment> fragments = new ArrayList<>(2);
    List<String> tabs = new ArrayList<>(2);
    /**
     * -1 unless the screen was started with a request code; it tags the confirm event and is used
     * to match the closing event.
     */
    public int requestCode;

    /**
     * Puts the request code in the intent as well as passing it to startActivityForResult, because
     * the screen reads it from the intent to filter events.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ContactMultiChooseActivity.class);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_multi_choose);
        ButterKnife.bind(this);
        // Must run before init, because the fragments are created with requestCode.
        getIntentData();
        init();
    }

    private void init() {
        // Runs before any event arrives, so the summary already shows choices held in the manager
        // when the screen opens.
        setBottomView();
        tvTitle1.setText(R.string.person_choose);
        isMyDepartment = getIntent().getBooleanExtra(EXTRA_IS_MY_DEPARTMENT, false);
        fragments.add(ContactUserMultiChooseFragment.newInstance(requestCode, isMyDepartment));
        fragments.add(ContactDepartmentMultiChooseFragment.newInstance(requestCode, isMyDepartment));

        tabs.add(getResources().getString(R.string.workmate));
        tabs.add(getResources().getString(R.string.department));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewpager.setAdapter(adapter);
        tableLayout.setupWithViewPager(viewpager);
    }

    /**
     * Handles the title bar: the left view closes the screen, and the right view opens search for
     * users or departments with the same restriction and request code.
     */
    @SuppressLint("NonConstantResourceId")
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                go2search();
                break;

        }
    }

    void click() {
        // Does nothing when neither users nor departments are chosen, so the result screen is
        // never opened empty.
        if (ContactMultiChooseManager.getInstance().getChoosedDbUser().isEmpty() &&
                ContactMultiChooseManager.getInstance().getChoosedDbDepartment().isEmpty()) {
            return;
        }
        startActivity(new Intent(this, ContactMutilChooseResultActivity.class));
    }


    private void go2search() {
    ContactMultiChooseSearchActivity.start(this, "choose_type_user_or_department", isMyDepartment, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent event) {
        setBottomView();
    }

    private void setBottomView() {
        mTvChoose.setText(ContactMultiChooseManager.getInstance().getChoosedStr());
        // Greys out the summary text when nothing is chosen and uses the title color otherwise.
        int color = AppUtil.getColor(ContactMultiChooseManager.getInstance().isEmptyChoose() ?
                R.color.contact_btn_enable_false : R.color.title_bg1);
        mTvChoose.setTextColor(color);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The manager is shared, so clearing it here keeps this screen's choices from reaching a
        // later picker.
        ContactMultiChooseManager.getInstance().clearDatas();
    }


    public void getIntentData() {
        requestCode = getIntent().getIntExtra("requestCode", -1);
    }

    @Subscribe
    public void onSureChoose(ContactSureChooseEvent e) {
        if (e.requestCode == requestCode) {
            finish();
        }
    }

    /**
     * Does not finish by itself; the screen closes in onSureChoose when a ContactSureChooseEvent
     * with this request code arrives.
     */
    void onsure() {
        ContactPickManager.postMultiChoosedEvent(requestCode);
    }
}
