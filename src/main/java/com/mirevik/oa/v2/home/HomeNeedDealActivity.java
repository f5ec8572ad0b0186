/*
 * Hosts a single to-do list fragment, chosen by an int type passed in the launching intent. start
 * stores the type under "TYPE", and onCreate reads it with -1 as the default. initView maps
 * KEY_REPORT and KEY_APPROVE to their own fragments and every other value to the task fragment. It
 * sets the matching title and places the fragment in fl_container.
 */
package com.mirevik.oa.v2.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.home.fragment.HomeBaseNeedDealFragment;
import com.mirevik.oa.v2.home.fragment.HomeNeedApproveFragment;
import com.mirevik.oa.v2.home.fragment.HomeNeedReportFragment;
import com.mirevik.oa.v2.home.fragment.HomeNeedTaskFragment;

public class HomeNeedDealActivity extends BaseActivity {

    ImageView mImgBack;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;
    ImageView mIvSubmit;
    FrameLayout mFlContainer;

    /**
     * Declared as the shared base type so each branch of initView can assign a different subclass.
     */
    private HomeBaseNeedDealFragment mFragment = null;

    private static final String KEY_TYPE = "TYPE";
    /**
     * 待我点评的报告
     */
    public static final int KEY_REPORT = 0;

    /**
     * 待我审批的审批
     */
    public static final int KEY_APPROVE = 1;

    /**
     * 待我完成的任务
     */
    public static final int KEY_TASK = 2;

    /**
     * Read in onCreate before initView, which depends on it to choose the fragment.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_need_deal);
        ButterKnife.bind(this);

        // A missing extra yields -1, which initView sends to the default branch.
        type = getIntent().getIntExtra(KEY_TYPE, -1);

        initView();
        initData();
    }

    public static void start(Activity activity, int type){
        Intent intent = new Intent(activity, HomeNeedDealActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    private void initView() {
        String title = "";
        switch (type) {
            case KEY_REPORT:
                mFragment = new HomeNeedReportFragment();
                title = "待我点评的报告";
                break;
            case KEY_APPROVE:
                mFragment = new HomeNeedApproveFragment();
                title = "待我审批的申请";
                break;
            // Catches KEY_TASK and any unknown value: 2, -1 and 7 all land here and get the task
            // fragment.
            default:
                mFragment = new HomeNeedTaskFragment();
                title = "待我完成的任务";
                break;
        }

        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);

        // replace leaves one fragment in the container; commitAllowingStateLoss commits even after
        // state has been saved, in which case the transaction is not kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment)
                .commitAllowingStateLoss();
    }

    private void initData() {

    }

    /**
     * Package-private so the binding's click listener can call it.
     */
    void back(){
        finish();
    }


}
