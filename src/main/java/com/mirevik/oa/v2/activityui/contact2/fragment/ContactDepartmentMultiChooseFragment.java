/*
 * Lets the user pick several departments, either from the whole company or only from the subtrees
 * of the user's own departments, with a select-all row on top. onCreateView reuses a cached root
 * view, registers the organization broadcast receiver and reads the arguments. It then sets the
 * select-all box, hides the organization row in own-department mode, and loads data the same way
 * as the single-choice page. Choices live in the shared ContactMultiChooseManager, and each change
 * is announced as a ContactChoosedEvent on AppBus. onChoosed then recomputes the select-all box
 * from the manager, and redraws the rows when the event comes from the result page.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureDepartmentMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactDepartmentMultiChooseAdapter;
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
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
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

/**
 * <p>
 * 部门多选页面
 * </p>
 */
public class ContactDepartmentMultiChooseFragment extends BaseFragment {
    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;
    @BindView(R.id.constraint_orginazation)
    ConstraintLayout mConstraintOrginazation;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.checkbox_choose_all)
    CheckBox mCheckBox;

    /**
     * Used here only as an extra for the multi-choice structure activity.
     */
    private int requestCode;

    private ContactDepartmentMultiChooseAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Backs the adapter, the suspension headers and the index bar; in own-department mode it is
     * also the set the select-all check compares against.
     */
    private List<DBDepartment> mDepartmentList;
    /**
     * 是否取自己所属部门
     */
    private boolean isMyDepartment;

    /**
     * Both actions are filtered, but only an organization update rebinds the list.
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

    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // The root is inflated once, with no parent, and kept, so a recreated view reuses the same
        // hierarchy; ButterKnife rebinds the fields to it on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_contact_user_multi_choose, null);
        }
        ButterKnife.bind(this, rootView);
        registerBroadcastReceiver();

        // Read before configView and loadData, which both branch on isMyDepartment.
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode");
            isMyDepartment = getArguments().getBoolean("extra_is_my_department");
        }
        configView();
        loadData();
        return rootView;
    }

    /**
     * 获取一个实例
     *
     * @param requestCode    请求码标识
     * @param isMyDepartment 是否取自己所属部门
     */
    public static ContactDepartmentMultiChooseFragment newInstance(int requestCode, boolean isMyDepartment) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        ContactDepartmentMultiChooseFragment fragment = new ContactDepartmentMultiChooseFragment();
        args.putBoolean("extra_is_my_department", isMyDepartment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定数据
     */
    void bindData() {
        mLlLoading.setStatus(0);
        try {
            // In own-department mode, the subtrees of each of the user's departments are merged
            // into a LinkedHashSet, so a department reached twice is listed once. Otherwise the
            // company's flattened list is taken as returned and sorted in place.
            if (isMyDepartment) {
                Set<DBDepartment> dbDepartmentList = new LinkedHashSet<>();
                for (DBDepartment department : OrganizationManager.shareManager().currentUserDepartments()) {
                    dbDepartmentList.addAll(department.flatDepartments());
                }
                mDepartmentList = new ArrayList<>(dbDepartmentList);
            } else {
                mDepartmentList = OrganizationManager.shareManager().getsCompany().flatDepartments();
            }
            Collections.sort(mDepartmentList, new DepartmentPinyinComparator());
            bindAdapter();
        } catch (Exception e) {
            Toast("数据拉取中，请等待");
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
            getActivity().finish();
            e.printStackTrace();
        }
    }

    /**
     * 绑定adapter
     */
    private void bindAdapter() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        mAdapter = new ContactDepartmentMultiChooseAdapter(mDepartmentList);

        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(mActivity, mDepartmentList);
        // 重写标题设置
        suspensionDecoration.setmTitleHeight(DensityUtil.dp2px(32)).setTitleFontSize(DensityUtil.dp2px(14)).setColorTitleBg(Color.parseColor("#FFF5F5F5")).setColorTitleFont(AppUtil.getColor(R.color.color_666666));
        //如果add两个，那么按照先后顺序，依次渲染。
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        mRecyclerView.addItemDecoration(suspensionDecoration);

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDepartmentList);//设置数据
        mRecyclerView.setAdapter(mAdapter);
        // Row check changes post an event with isFromPageRsult left false, so onChoosed updates
        // only the select-all box and does not call notifyDataSetChanged.
        mAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                AppBus.getInstance().post(new ContactChoosedEvent());
            }
        });
        mIndexBar.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver that onCreateView registered on mActivity, so each view creation
        // pairs one registration with one removal.
        mActivity.unregisterReceiver(mReceiver);
    }

    private void loadData() {
        // Same flow as the single-choice page: no user closes the activity, and a fetch in
        // progress without a cache leaves the layout at status 4 until the receiver rebinds.
        if (UserManager.getInstance().getUser() == null) {
            Toast("正在拉去数据,请稍后..");
            UserManager.getInstance().refresh();
            getActivity().finish();
        } else {
            // 没有缓存且正在拉取时显示加载中
            if (!OrganizationManager.isOrganizationCached() && OrganizationService.isFetchingOrganziationData()) {
                // 正在拉取组织架构
                mLlLoading.setStatus(4);
            } else {
                // 否则展示数据
                bindData();
            }
        }
    }


    private void configView() {
        // The initial select-all state comes from the manager's company-wide check, set before any
        // list is bound.
        mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllDepartmentChecked());
        // 本部门情况下
        if (isMyDepartment) {
            mConstraintOrginazation.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.constraint_orginazation)
    void onViewClicked(View view) {
        // The row is hidden in own-department mode, so this runs only for company scope; the
        // activity is started without waiting for a result.
        switch (view.getId()) {
            case R.id.constraint_orginazation:
                if (OrganizationManager.shareManager().getsCompany() == null) {
                    ToastUtil.toast("获取组织架构信息失败");
                } else {
                    Intent intent = new Intent(mActivity, OrganizationalStructureDepartmentMultiChooseActivity.class);
                    intent.putExtra("requestCode", requestCode);
                    intent.putExtra("extra_is_my_department", isMyDepartment);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 监听事件
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        intentFilter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        mActivity.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 是否选中某个联系人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(ContactChoosedEvent contactChoosedEvent) {
        // 是否是本部门，通过是否全选数据来校验全选按钮状态是否合理
        if (isMyDepartment) {
            mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllDepartmentChecked(mDepartmentList));
        } else {
            // 是否公司级别，通过是否全选公司部门来来校验全选按钮状态是否合理
            mCheckBox.setChecked(ContactMultiChooseManager.getInstance().isAllDepartmentChecked());
        }
        // Rows are redrawn only when the change came from the result page and the list has already
        // been bound.
        if (null != mAdapter && contactChoosedEvent.isFromPageRsult) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ll_all_check)
    void OnCheck() {
        // The adapter is null until data has been bound.
        if (null == mAdapter) {
            return;
        }
        // The row click flips the checkbox by hand and acts on its new state. Checked adds every
        // listed department in own-department mode, or the whole company otherwise; unchecked
        // clears every chosen department.
        mCheckBox.setChecked(!mCheckBox.isChecked());
        if (mCheckBox.isChecked()) {
            if (isMyDepartment) {
                ContactMultiChooseManager.getInstance().addDepartments(mDepartmentList);
            } else {
                ContactMultiChooseManager.getInstance().addCompanyDepartment();
            }
        } else {
            // 清除啊所有的选中部门
            ContactMultiChooseManager.getInstance().clearAllchoosedDbDepartment();
        }
        // The rows are redrawn here directly, and the posted event keeps isFromPageRsult false, so
        // onChoosed only re-derives the select-all box from the manager.
        mAdapter.notifyDataSetChanged();
        AppBus.getInstance().post(new ContactChoosedEvent());
    }
}
