/*
 * Shows the flows listed under the MyOrganize type and lets users holding permission code 0415
 * start a new flow from the title bar. onCreate adds the list fragment once the
 * SetDefaultFragmentAndOrder setting arrives from the config cache. search() opens flow search.
 * After a successful launch, onActivityResult offers to open the new flow's detail. Unlike
 * KDMyLaunchActivity, it keeps no reference to the list and inserts nothing into it.
 */
package com.mirevik.oa.v2.kuaidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.kuaidian.fragment.KDMyOrganizeOrAllFlowOrLaunchListFragment;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;

public class KDMyOrganizeActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the launch screen's result.
     */
    private static final int REQUEST_LAUNCH_FLOW = 1;

    TextView tvTitle1;
    LinearLayout imgTitleLeft;
    ImageView imgTitleAddRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_my_origanize_activity);
        ButterKnife.bind(this);
        tvTitle1.setText("\u6211\u7ec4\u7ec7\u7684");

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {

                    @Override
                    public void onData(boolean bFromCache, ArrayList<QueryDefaultSetting> queryDefaultSettings, @Nullable Long lastCreatedTime, @Nullable Throwable throwable) {
                        // The tag lookup comes first, so a repeated callback, or a fragment the
                        // manager restored after recreation, is not added a second time.
                        if (getSupportFragmentManager().findFragmentByTag(KDMyOrganizeOrAllFlowOrLaunchListFragment.class.getSimpleName()) != null) {
                            return;
                        }
                        // add() leaves any existing ff_content content in place; the tag check
                        // above is what keeps the list single.
                        getSupportFragmentManager().beginTransaction().add(R.id.ff_content, KDMyOrganizeOrAllFlowOrLaunchListFragment.newInstance(KDMyOrganizeOrAllFlowOrLaunchListFragment.FlowType.MyOrganize, queryDefaultSettings), KDMyOrganizeOrAllFlowOrLaunchListFragment.class.getSimpleName()).commitAllowingStateLoss();
                    }
                }
        );

        //发起流程
        if (PermissionManager.getInstance().hasPermission("0415")) {
            // Hiding the button with GONE is the only thing standing between users without the
            // permission and launchFlow().
            imgTitleAddRight.setVisibility(View.VISIBLE);
        } else {
            imgTitleAddRight.setVisibility(View.GONE);
        }
    }

    /**
     * Passes formPageDecideGetDataMethod 1. KDMyExeActivity sends 1 for event search and 2 for
     * flow search, so the value means something per caller, not per target screen.
     */
    void search() {
        Intent intent = new Intent(KDMyOrganizeActivity.this, KDFlowListSearchActivity.class);
        intent.putExtra("formPageDecideGetDataMethod", 1);
        startActivity(intent);
    }

    void back() {
        super.onBackPressed();
    }

    void launchFlow() {
        MtaTool.trackCustomKVEvent(MtaPoints.Quick_my_organization_initiating_process);
        // REQUEST_LAUNCH_FLOW routes the launched flow back to onActivityResult.
        KDLaunchFlowActivity.Builder().setRequestCode(REQUEST_LAUNCH_FLOW).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any non-OK result ends here, before intent is touched.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == REQUEST_LAUNCH_FLOW) {
            // If the flow is missing from "data", no dialog is shown.
            final KDFlowListModel flow = (KDFlowListModel) intent.getSerializableExtra("data");
            if (flow == null) {
                return;
            }

            // The first listener only dismisses. The second dismisses and opens the flow detail,
            // with flow.id used as both flow id and session.
            sweetAlertDialogView.alertHandle(
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            KDFlowDetailForEventActivity.builder().setFlowId(flow.id).setSession(flow.id).start(KDMyOrganizeActivity.this);
                        }
                    },
                    "\u63d0\u793a",
                    "\u53d1\u8d77\u6210\u529f\uff01",
                    "\u5173\u95ed",
                    "\u67e5\u770b\u8be6\u60c5");
        }
    }
}
