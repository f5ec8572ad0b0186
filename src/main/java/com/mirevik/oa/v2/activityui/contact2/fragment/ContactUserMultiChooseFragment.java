/*
 * Shows a list of users, sorted by pinyin and indexed by letter, whose check boxes feed a shared
 * multi-choice selection, plus a select-all toggle. onCreateView reads the arguments, syncs the
 * select-all box, then loadData either binds users right away or shows a loading state until the
 * organization-updated broadcast calls bindData. bindData gathers users from the current user's
 * departments or from the whole company, sorts them, and gives that one list to the adapter, the
 * section headers and the index bar. Every check change posts a ContactChoosedEvent, and onChoosed
 * recomputes the select-all box from ContactMultiChooseManager.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureUserMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactUserMultiChooseAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.UserPinyinComparator;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUserMultiChooseFragment extends BaseFragment {
    @BindView(R.id.constraint_orginazation)
    ConstraintLayout mConstraintOrginazation;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    private View rootView;//缓存Fragment view
    private ContactUserMultiChooseAdapter mAdapter;
    private List<DBUser> mUserList;
    private LinearLayoutManager mManager;
    private int requestCode;
    private boolean isMyDepartment;
    /**
     * Only ORGANIZATION_UPDATED reloads the list; the loading layout is reset to status 0 before
     * rebuilding.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the fragment's view is recreated, but binding, receiver
        // registration and loading still run on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_contact_user_multi_choose, null);
        }
        ButterKnife.bind(this, rootView);
        registerBroadcastReceiver();
        requestCode = getArguments().getInt("requestCode");
        if (getArguments() != null) {
            // Stays false when no arguments exist; true limits the list, the select-all and the
            // entry button to the current user's departments.
            isMyDepartment = getArguments().getBoolean("extra_is_my_department");
        }
        // Runs before loadData so the select-all box shows the shared selection state even while
        // the list is still loading.
        configView();
        loadData();
        return rootView;
    }

    public static ContactUserMultiChooseFragment newInstance(int requestCode) {
        return newInstance(requestCode, false);
    }

    /**
     * Both values go into the Bundle so getArguments returns them again after the fragment is
     * recreated.
     */
    public static ContactUserMultiChooseFragment newInstance(int requestCode, boolean isMyDepartment) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        ContactUserMultiChooseFragment contactUserChooseFragment = new ContactUserMultiChooseFragment();
        bundle.putBoolean("extra_is_my_department", isMyDepartment);
        contactUserChooseFragment.setArguments(bundle);
        return contactUserChooseFragment;
    }

    void bindData() {
        mLlLoading.setStatus(0);
        try {
            if (isMyDepartment) {
                // The set drops users who belong to several of the current user's departments, so
                // someone in departments A and B appears once.
                Set<DBUser> currentDepartments = new LinkedHashSet<>();
                for (DBDepartment dbDepartment : OrganizationManager.shareManager().currentUserDepartments()) {
                    currentDepartments.addAll(dbDepartment.allUsers());
                }
                mUserList = new ArrayList<>(currentDepartments);
            } else {
                // If the company isn't loaded yet, this throws and the catch below handles it as
                // data not ready.
                mUserList = OrganizationManager.shareManager().getsCompany().allUsers();
            }
            // Sorting by pinyin keeps each initial letter contiguous, which the suspension headers
            // and index bar rely on.
            Collections.sort(mUserList, new UserPinyinComparator());
            bindAdapter();
        } catch (Exception e) {
            Toast("数据拉取中，请等待");
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
            getActivity().finish();
            e.printStackTrace();
        }
    }

    /**
     * The same mUserList instance goes to the adapter, the decoration and the index bar, so
     * positions match across all three.
     */
    private void bindAdapter() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        mAdapter = new ContactUserMultiChooseAdapter((AppCompatActivity) getActivity(), mUserList);
        SuspensionDecoration mDecoration = new SuspensionDecoration(mActivity, mUserList);
        mDecoration.setmTitleHeight(DensityUtil.dp2px(32))
                .setTitleFontSize(DensityUtil.dp2px(14))
                .setColorTitleBg(Color.parseColor("#FFF5F5F5"))
                .setColorTitleFont(AppUtil.getColor(R.color.color_666666));
        // Clears earlier decorations so repeated binds from the broadcast don't stack extra
        // dividers and headers.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        mRecyclerView.addItemDecoration(mDecoration);
        // The index bar scrolls through mManager and shows the pressed letter in mTvSideBarHint.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager)
                .setmSourceDatas(mUserList);
        mRecyclerView.setAdapter(mAdapter);
        // Each row toggle posts an event so onChoosed here and any other subscribers refresh their
        // state.
        mAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                AppBus.getInstance().post(new ContactChoosedEvent());
            }
        });
        mIndexBar.invalidate();
    }


    /**
     * With no logged-in user, it starts a refresh and closes the screen. With cached data it binds
     * at once. While a fetch is running it shows status 4 and waits for the broadcast. Otherwise
     * bindData runs, and its catch starts a fetch if data is missing.
     */
    private void loadData() {
        if (UserManager.getInstance().getUser() == null) {
            Toast("正在拉去数据,请稍后..");
            UserManager.getInstance().refresh();
            getActivity().finish();
            return;
        }
        if (OrganizationManager.isOrganizationCached()) {
            bindData();
        } else {
            if (OrganizationService.isFetchingOrganziationData()) {
                mLlLoading.setStatus(4);
            } else {
                bindData();
            }
        }
    }

    private void configView() {
        mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllUserChecked());
        // The organization entry is hidden in my-department mode.
        if (isMyDepartment) {
            mConstraintOrginazation.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the organization-structure chooser, passing on requestCode and the department mode;
     * without company data it only shows a toast.
     */
    @OnClick({R.id.constraint_orginazation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraint_orginazation: {
                if (OrganizationManager.shareManager().getsCompany() != null) {
                    Intent intent = new Intent(mActivity, OrganizationalStructureUserMultiChooseActivity.class);
                    intent.putExtra("requestCode", requestCode);
                    intent.putExtra("extra_is_my_department", isMyDepartment);
                    startActivity(intent);
                } else {
                    ToastUtil.toast("获取组织架构信息失败");
                }
            }
            break;
            default:
                break;
        }
    }

    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        intentFilter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        // Registered on the host activity and removed in onDestroyView.
        mActivity.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.unregisterReceiver(mReceiver);
    }

    /**
     * In my-department mode select-all is judged against this list only; otherwise against all
     * company users. The adapter is redrawn only for events with isFromPageRsult set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent contactChoosedEvent) {
        if (isMyDepartment) {
            mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllUserChecked(mUserList));
        } else {
            mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllUserChecked());
        }
        if (mAdapter != null && contactChoosedEvent.isFromPageRsult){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until bindAdapter has created the adapter.
     */
    @OnClick(R.id.ll_all_check)
    void OnCheck() {
        if (mAdapter == null) {
            return;
        }
        // The box is flipped first, and its new state picks the action: checked adds this list's
        // users or the whole company, and unchecked clears every chosen user, even ones not in
        // this list.
        mCheckBox.setChecked(!mCheckBox.isChecked());
        if (mCheckBox.isChecked()) {
            if (isMyDepartment) {
                ContactMultiChooseManager.getInstance().addDbUsers(mUserList);
            } else {
                ContactMultiChooseManager.getInstance().addCompanyDbUser();
            }
        } else {
            ContactMultiChooseManager.getInstance().clearAllchoosedDbUser();
        }
        mAdapter.notifyDataSetChanged();
        // The posted event reaches onChoosed, which recomputes the box from the manager's actual
        // state.
        AppBus.getInstance().post(new ContactChoosedEvent());
    }
}
