/*
 * Shows the flows listed under the MyLaunch type and lets users holding permission code 0415 start
 * a new flow. onCreate creates the list fragment once the SetDefaultFragmentAndOrder setting
 * arrives from the config cache. launchFlow() opens the launch screen for a result.
 * onActivityResult passes the returned flow to the fragment kept in launchListFragment and offers
 * to open the flow's detail.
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

public class KDMyLaunchActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the launch screen's result.
     */
    private static final int REQUEST_LAUNCH_FLOW = 1;
    /**
     * Set in the cache callback and read in onActivityResult, which therefore depends on that
     * callback having run first.
     */
    private KDMyOrganizeOrAllFlowOrLaunchListFragment launchListFragment;

    TextView tvTitle1;
    LinearLayout imgTitleLeft;
    ImageView imgTitleAddRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_my_launch_activity);
        ButterKnife.bind(this);
        tvTitle1.setText("\u6211\u53d1\u8d77\u7684");

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {

                    @Override
                    public void onData(boolean bFromCache, ArrayList<QueryDefaultSetting> queryDefaultSettings, @Nullable Long lastCreatedTime, @Nullable Throwable throwable) {

                        // Because replace() is used, a repeated callback swaps in a fresh
                        // fragment, and this field always points at the one placed last.
                        launchListFragment = KDMyOrganizeOrAllFlowOrLaunchListFragment.newInstance(KDMyOrganizeOrAllFlowOrLaunchListFragment.FlowType.MyLaunch, queryDefaultSettings);
                        getSupportFragmentManager().beginTransaction().replace(R.id.ff_content, launchListFragment, KDMyOrganizeOrAllFlowOrLaunchListFragment.class.getSimpleName()).commitAllowingStateLoss();
                    }
                }
        );

        //发起流程
        if (PermissionManager.getInstance().hasPermission("0415")) {
            // Without the permission the add button is GONE, so launchFlow() cannot be reached
            // from it.
            imgTitleAddRight.setVisibility(View.VISIBLE);
        } else {
            imgTitleAddRight.setVisibility(View.GONE);
        }
    }

    void back() {
        super.onBackPressed();
    }

    void launchFlow() {
        // The request code sends the new flow back through onActivityResult.
        KDLaunchFlowActivity.Builder().setRequestCode(REQUEST_LAUNCH_FLOW).start(this);
        MtaTool.trackCustomKVEvent(MtaPoints.Quick_I_initiated_the_initiation_process);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed launches return here, so intent is read only on RESULT_OK.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == REQUEST_LAUNCH_FLOW) {
            // The flow comes back as a serializable KDFlowListModel under "data". If it is
            // missing, nothing is inserted and no dialog appears.
            final KDFlowListModel flow = (KDFlowListModel) intent.getSerializableExtra("data");
            if (flow == null) {
                return;
            }

            //插入流程列表
            launchListFragment.insert(flow);

            // The first listener only closes the dialog. The second closes it and opens the flow
            // detail, passing flow.id as both flow id and session.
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
                            KDFlowDetailForEventActivity.builder().setFlowId(flow.id).setSession(flow.id).start(KDMyLaunchActivity.this);
                        }
                    },
                    "\u63d0\u793a",
                    "\u53d1\u8d77\u6210\u529f\uff01",
                    "\u5173\u95ed",
                    "\u67e5\u770b\u8be6\u60c5");
        }
    }
}
