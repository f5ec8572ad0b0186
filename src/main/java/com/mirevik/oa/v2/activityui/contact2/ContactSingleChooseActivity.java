/*
 * Hosts a single-selection contact picker configured by intent extras: choose type, requestCode,
 * permission and isMustChooseOne. In user-only mode a ContactUserFragment fills the container. Any
 * other mode shows a ViewPager with a user tab and a department tab, tied to the TabLayout. The
 * right title button opens ContactSingleChooseSearchActivity with the same extras. The screen
 * finishes when a ContactSureChooseEvent with its requestCode arrives, and it calls clear() on
 * ContactChooseSingleManager when destroyed.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.ViewPagerAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactDepartmentFragment;
import com.mirevik.oa.v2.activityui.contact2.fragment.ContactUserFragment;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactSingleChooseActivity extends BaseActivity {
    /**
     * Intent extra selecting the layout. CHOOSE_TYPE_USER shows only the user list; any other
     * value, including a missing extra, shows the user and department tabs.
     */
    public static final String EXTRA_CHOOSE_TYPE = "extra_choose_type";
    public static final String CHOOSE_TYPE_USER = "choose_type_user";
    public static final String CHOOSE_TYPE_USER_OR_DEPARTMENT = "choose_type_user_or_department";
    public static final int REQUEST_CODE = 1;

    private String chooseType;
    private int requestCode;
    /**
     * These defaults match the ones init uses when the intent lacks these extras.
     */
    private int permission = 1;
    private boolean isMustChooseOne = true;

    /*表头*/
    @BindView(R.id.img_title_left)
    LinearLayout imgTitleLeft;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.img_title_right)
    RelativeLayout imgTitleRight;
    @BindView(R.id.container)
    FrameLayout container;//用于只选择user的容器
    //切换视图
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.table_layout)
    TabLayout tableLayout;

    List<BaseFragment> fragments = new ArrayList<>();
    List<String> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_choose);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        chooseType = getIntent().getStringExtra(EXTRA_CHOOSE_TYPE);
        // Falls back to -1 when the caller passes no requestCode; chooseFinish compares incoming
        // events against this value.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        permission = getIntent().getIntExtra("permission", 1);
        isMustChooseOne = getIntent().getBooleanExtra("isMustChooseOne", true);

        tvTitle1.setText(R.string.person_choose);


        if (TextUtils.equals(chooseType, CHOOSE_TYPE_USER)) {
            //只显示container
            tableLayout.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss avoids an exception if state was already saved, at the cost
            // that this commit may be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ContactUserFragment.newInstance(requestCode, "type_choose"))
                    .commitAllowingStateLoss();
        } else {
            //使用viewPager
            fragments.add(ContactUserFragment.newInstance(requestCode, "type_choose", permission, isMustChooseOne));
            fragments.add(ContactDepartmentFragment.newInstance(requestCode, permission, isMustChooseOne));
            // Tab titles are added in the same order as the fragments: workmates first, then
            // departments.
            tabs.add(getResources().getString(R.string.workmate));
            tabs.add(getResources().getString(R.string.department));

            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
            //set viewpager
            viewpager.setAdapter(adapter);
            // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
            // selection and swiping in step.
            tableLayout.setupWithViewPager(viewpager);

        }

    }

    @OnClick({R.id.img_title_left, R.id.img_title_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                // Forwards the same four extras so the search screen runs in the same mode and
                // answers the same requestCode.
                Intent intent = new Intent(this, ContactSingleChooseSearchActivity.class);
                intent.putExtra(EXTRA_CHOOSE_TYPE, chooseType);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("isMustChooseOne", isMustChooseOne);
                intent.putExtra("permission", permission);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void chooseFinish(ContactSureChooseEvent event) {
        // Only events carrying this screen's requestCode close it; all others are ignored.
        if (event.requestCode == requestCode) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls clear() on the shared single-choose manager after the activity is torn down.
        ContactChooseSingleManager.getInstance().clear();
    }
}
