/*
 * Shows a pinyin-sorted user list with floating section headers and a side index bar. The list
 * holds either every company user or the current user's department peers, chosen by the permission
 * argument. onCreateView inflates the layout once and keeps it for later calls, then binds views
 * and registers a receiver. It then calls loadData, which reads the arguments and either binds the
 * list at once or waits for organization data. An ORGANIZATION_UPDATED broadcast triggers a
 * rebind. Tapping the organization row opens OrganizationalStructureActivity with the same
 * arguments, and the clear button posts a placeholder root-department choice.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureActivity;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactAdapter;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.Collections;
import java.util.List;

public class ContactUserFragment extends BaseFragment {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String TYPE_CHOOSE = "type_choose";
    public static final String TYPE_SHOW = "type_show";


    RecyclerView mRecyclerView;
    private List<DBUser> mUserList;
    TextView mBtnClear;
    ConstraintLayout mConstraintOrginazation;

    IndexBar mIndexBar;
    TextView mTvSideBarHint;
    LoadingLayout mLlLoading;

    private ContactAdapter mAdapter;
    /**
     * Defaults to true when the argument is absent; the clear button is only made visible when
     * this is false.
     */
    private boolean isMustChooseOne;
    private String extraType;
    /**
     * Reused across onCreateView calls, so a recreated view shows the same inflated layout instead
     * of a fresh one.
     */
    private View rootView;


    public static ContactUserFragment newInstance(String extraType) {
        // Only requestCode and type are stored, so loadData falls back to permission 1 and
        // isMustChooseOne true.
        return newInstance(-1, extraType);
    }

    public static ContactUserFragment newInstance(int requestCode, String extraType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, extraType);
        bundle.putInt("requestCode", requestCode);
        ContactUserFragment fragment = new ContactUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ContactUserFragment newInstance(int requestCode, String extraType, int permission, boolean isMustChooseOne) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, extraType);
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("permission", permission);
        bundle.putBoolean("isMustChooseOne", isMustChooseOne);
        ContactUserFragment fragment = new ContactUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passed to the adapter, the organization activity and the clear event, so results can be
     * matched to the caller.
     */
    private int requestCode;
    private int permission = 1;//0本部门 1全公司


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_contact, null);
        }
        ButterKnife.bind(this, rootView);
        // Must stay paired with the unregister in onDestroyView; registering twice without it
        // would leak the receiver.
        registerBroadcastReceiver();
        configView();
        loadData();
        return rootView;
    }

    /**
     * The same manager is handed to the index bar, so index taps scroll this list.
     */
    private LinearLayoutManager mManager;

    private void configView() {


    }


    /**
     * Any exception while loading or sorting users starts a full organization fetch, shows a toast
     * and closes the activity rather than leaving an empty list. For example, permission 0 reads
     * same-department users and permission 1 reads all company users.
     */
    void bindData() {
        mLlLoading.setStatus(0);
        try {
            if (permission == 1) {
                mUserList = OrganizationManager.shareManager().getsCompany().allUsers();
            } else {
                mUserList = OrganizationManager.shareManager().getCurrentUserSameDeptsUsers2();
            }

            // Sorted in place, and this same list object goes to the adapter, decoration and index
            // bar, so all three see one order.
            Collections.sort(mUserList, new UserPinyinComparator());
            bindAdapter();
        } catch (Exception e) {
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
            Toast("数据拉取中，请等待");
            getActivity().finish();
            e.printStackTrace();
        }

    }


    private void bindAdapter() {

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        mAdapter = new ContactAdapter((AppCompatActivity) getActivity(), mUserList,extraType,requestCode,permission,isMustChooseOne);
        SuspensionDecoration mDecoration = new SuspensionDecoration(mActivity, mUserList);
        mDecoration.setmTitleHeight(DensityUtil.dp2px(32)).setTitleFontSize(DensityUtil.dp2px(14))
                .setColorTitleBg(Color.parseColor("#FFF5F5F5"))
                .setColorTitleFont(AppUtil.getColor(R.color.color_666666));
        // bindData can run again on each broadcast, so old decorations are removed first;
        // otherwise dividers and headers would stack up.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        mRecyclerView.addItemDecoration(mDecoration);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager)
                .setmSourceDatas(mUserList);
        mRecyclerView.setAdapter(mAdapter);
        mIndexBar.invalidate();


        // The button is shown only when choosing is optional, and it is disabled while no earlier
        // single selection id exists.
        if (!isMustChooseOne) {
            mBtnClear.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(ContactChooseSingleManager.getInstance().getLastSelectId())){
            mBtnClear.setEnabled(false);
        }

    }






    /**
     * Arguments must be read before binding, because bindData uses permission and bindAdapter uses
     * the rest. A missing current user triggers a refresh and closes the activity before anything
     * is bound. If organization data is uncached and a fetch is running, the loading view stays up
     * until the ORGANIZATION_UPDATED broadcast calls bindData.
     */
    private void loadData() {
        if (getArguments() != null) {
            this.extraType = getArguments().getString(EXTRA_TYPE);
            this.requestCode=getArguments().getInt("requestCode");
            this.permission=getArguments().getInt("permission",1);
            this.isMustChooseOne=getArguments().getBoolean("isMustChooseOne",true);
        }
        if (UserManager.getInstance().getUser() == null) {
            Toast("正在拉去数据,请稍后..");
            UserManager.getInstance().refresh();
            getActivity().finish();
            return;
        }
        if (!OrganizationManager.isOrganizationCached()) {
            if (OrganizationService.isFetchingOrganziationData())
                mLlLoading.setStatus(4);
            else
                bindData();
        } else
            bindData();
    }

    /**
     * Only the organization row is handled. Its activity receives this fragment's type, request
     * code, permission and must-choose flag, plus a marker that it came from the user list.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.constraint_orginazation) {
            if (OrganizationManager.shareManager().getsCompany() != null) {
                Intent intent = new Intent(mActivity, OrganizationalStructureActivity.class);
                intent.putExtra(EXTRA_TYPE, extraType);
                intent.putExtra("extra_from", "from_users");
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("permission", permission);
                intent.putExtra("isMustChooseOne", isMustChooseOne);
                startActivityForResult(intent, 1);
            } else
                ToastUtil.toast("获取组织架构信息失败");
        }
    }

    /**
     * Registered for two actions, but only ORGANIZATION_UPDATED resets the loading view and
     * rebinds; USER_EDITED is received and ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirevik.oa.v2.ORGANIZATION_UPDATED".equals(intent.getAction())) {
                mLlLoading.setStatus(0);
                bindData();
            }
        }
    };

    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        filter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        mActivity.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Builds a root department with an empty xpath, named after the permission scope, and posts it
     * as the single choice for requestCode.
     */
    void onClear(){
        DBDepartment department = new DBDepartment();
        department.isRoot = true;
        department.name = permission == 1 ? "全公司" : "本部门";
        department.xpath = "";
        ContactSingleChooseModel dbContactModel = new ContactSingleChooseModel();
        dbContactModel.setDepartment(department);
        ContactPickManager.postSingleChoosedEvent(requestCode, dbContactModel);
    }

}
