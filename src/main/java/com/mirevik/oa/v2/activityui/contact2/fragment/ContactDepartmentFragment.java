/*
 * Shows the departments a single-choice contact picker can choose from, as a pinyin-sorted list
 * with sticky letter headers and a side index bar. onCreateView registers a broadcast receiver and
 * calls loadData, which reads the arguments and then either leaves the loading layout waiting
 * while the organization is still being fetched or calls bindData. The receiver calls bindData
 * again whenever an organization update arrives. bindData takes the whole company or only the
 * current user's departments, depending on the permission argument, and bindAdapter rebuilds the
 * decorations and the adapter around that list. The clear button posts a root placeholder
 * department as the single choice, and the organization row opens the structure activity with the
 * same settings.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.OrganizationalStructureActivity;
import com.mirevik.oa.v2.activityui.contact2.adapter.ContactDepartmentAdapter;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.contact2.weidgt.DividerItemDecoration;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.sort.DepartmentPinyinComparator;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ContactDepartmentFragment extends BaseFragment {

    ConstraintLayout constraintOrginazation;
    RecyclerView recyclerView;
    IndexBar indexBar;
    TextView tvSideBarHint;
    Unbinder unbinder;

    /**
     * Passed on to the adapter, the structure activity and the clear event, so every choice made
     * here is tagged with the code of the page that asked for it.
     */
    private int requestCode;
    // 该页面权限值 1-公司级别 否则本部门级别
    private int permission = 1;
    private ContactDepartmentAdapter mAdapter;
    private LinearLayoutManager mManager;
    private List<DBDepartment> mDepartments;

    TextView mBtnClear;

    /**
     * 是否必选
     */
    private boolean isMustChooseOne;

    /**
     * Assigned by ContactDepartmentFragment_ViewBinding, like the other view fields, and cleared
     * again on unbind.
     */
    LoadingLayout llLoading;

    /**
     * The filter admits both USER_EDITED and ORGANIZATION_UPDATED, but only an organization update
     * acts: it resets the loading layout and rebuilds the list from OrganizationManager.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirevik.oa.v2.ORGANIZATION_UPDATED".equals(intent.getAction())) {
                llLoading.setStatus(0);
                bindData();
            }
        }
    };

    /**
     * 加载数据
     */
    private void loadData() {
        // Arguments from the one-argument newInstance hold only requestCode, so here permission
        // falls back to 1 (company scope) and isMustChooseOne falls back to true.
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode");
            permission = getArguments().getInt("permission", 1);
            isMustChooseOne = getArguments().getBoolean("isMustChooseOne", true);
        }

        // Without a user the list is not built: UserManager is asked to refresh, and the host
        // activity is closed.
        if (UserManager.getInstance().getUser() == null) {
            Toast("正在拉去数据,请稍后..");
            UserManager.getInstance().refresh();
            getActivity().finish();
        } else {
            // 没有缓存且正在拉取时显示加载中
            if (!OrganizationManager.isOrganizationCached() && OrganizationService.isFetchingOrganziationData()) {
                // 正在拉取组织架构
                llLoading.setStatus(4);
            } else {
                // 否则展示数据
                bindData();
            }
        }
    }

    /**
     * Leaves permission and isMustChooseOne out of the bundle, so loadData uses company scope and
     * treats the choice as required.
     */
    public static ContactDepartmentFragment newInstance(int requestCode) {
        ContactDepartmentFragment fragment = new ContactDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取实例
     */
    public static ContactDepartmentFragment newInstance(int requestCode, int permission, boolean isMustChooseOne) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("permission", permission);
        bundle.putBoolean("isMustChooseOne", isMustChooseOne);
        ContactDepartmentFragment fragment = new ContactDepartmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定数据
     */
    void bindData() {
        // Resets the loading layout to status 0, the same value the receiver sets, before building
        // the list.
        llLoading.setStatus(0);
        try {
            // Permission 1 lists every department in the company; any other value collects the
            // subtrees of each department the user belongs to. The HashSet merges overlaps, so a
            // department reached from two of the user's departments appears once. The set loses
            // the order, but the sort below restores a pinyin order.
            if (permission == 1) {
                mDepartments = new ArrayList<DBDepartment>(OrganizationManager.shareManager().getsCompany().flatDepartments()) {
                };
            } else {
                List<DBDepartment> dbDepartmentList = OrganizationManager.shareManager().getCurrentUserDepts();
                mDepartments = new ArrayList<>();
                HashSet<DBDepartment> dbDepartmentHashSet = new HashSet<>();
                for (DBDepartment dbDepartment : dbDepartmentList) {
                    dbDepartmentHashSet.addAll(dbDepartment.flatDepartments());
                }
                mDepartments.addAll(dbDepartmentHashSet);
            }
            // The sort must come before bindAdapter, because the suspension headers and the index
            // bar read this same list in this order.
            Collections.sort(mDepartments, new DepartmentPinyinComparator());
            bindAdapter();
        } catch (Exception e) {
            Toast("数据拉取中，请等待");
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
            getActivity().finish();
            e.printStackTrace();
        }
    }

    /**
     * 绑定声明
     */
    private void bindAdapter() {
        // The layout manager is kept in mManager so the index bar below can move the list with it.
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new ContactDepartmentAdapter((AppCompatActivity) getActivity(), mDepartments, requestCode, isMustChooseOne);

        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(getContext(), mDepartments);
        // 重写标题设置
        suspensionDecoration.setmTitleHeight(DensityUtil.dp2px(32)).setTitleFontSize(DensityUtil.dp2px(14)).setColorTitleBg(Color.parseColor("#FFF5F5F5")).setColorTitleFont(AppUtil.getColor(R.color.color_666666));
        // bindData runs again on every organization update; removing the old decorations first
        // keeps dividers and headers from stacking.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), DensityUtil.dp2px(1)));
        recyclerView.addItemDecoration(suspensionDecoration);

        // The index bar gets the same list and layout manager as the decoration, so pressing a
        // letter can position the list and show the letter in tvSideBarHint.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDepartments);//设置数据
        recyclerView.setAdapter(mAdapter);
        indexBar.invalidate();

        // The clear button is made visible only when a choice is optional. It is disabled while
        // ContactChooseSingleManager has no last selected id.
        if (!this.isMustChooseOne) {
            mBtnClear.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(ContactChooseSingleManager.getInstance().getLastSelectId())) {
            mBtnClear.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact, container, false);
        // ButterKnife fills the view fields through the binding class; loadData must run after
        // this, because it uses llLoading and the list views.
        unbinder = ButterKnife.bind(this, root);

        // Registered before loadData, so an update that arrives while the loading status is shown
        // still reaches bindData.
        registerBroadcastReceiver();
        loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView: unbinding clears the view fields and click listeners, and the
        // receiver registered there is removed, so each view creation pairs one registration with
        // one removal.
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(mReceiver);
    }


    /**
     * 监听事件
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        intentFilter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        getContext().registerReceiver(mReceiver, intentFilter);
    }


    /**
     * The binding class wires this to the organization row. A null company is reported with a
     * toast. Otherwise the structure activity gets the same requestCode, permission and
     * isMustChooseOne, and is started for a result with code 1.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraint_orginazation:
                if (OrganizationManager.shareManager().getsCompany() == null) {
                    ToastUtil.toast("获取组织架构信息失败");
                } else {
                    Intent intent = new Intent(mActivity, OrganizationalStructureActivity.class);
                    intent.putExtra("extra_from", "from_departments");
                    intent.putExtra("requestCode", requestCode);
                    intent.putExtra("permission", permission);
                    intent.putExtra("isMustChooseOne", isMustChooseOne);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * Posts a placeholder department as the single choice for requestCode. It is marked isRoot,
     * has an empty xpath, and is named whole company when permission is 1, and own department
     * otherwise.
     */
    void onClear() {
        DBDepartment dbDepartment = new DBDepartment();
        dbDepartment.isRoot = true;
        dbDepartment.name = permission == 1 ? "全公司" : "本部门";
        dbDepartment.xpath = "";
        ContactSingleChooseModel chooseModel = new ContactSingleChooseModel();
        chooseModel.setDepartment(dbDepartment);
        ContactPickManager.postSingleChoosedEvent(requestCode, chooseModel);
    }
}
