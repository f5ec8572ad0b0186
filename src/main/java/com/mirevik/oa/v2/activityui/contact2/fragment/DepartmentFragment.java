/*
 * Shows one department's contents for a contact picker as a mixed list of section titles, integer
 * markers, sub-departments and users. onCreate reads the arguments and builds datasource with
 * loadData before any view exists, and onCreateView then gives it to DepartmentAdapter. With
 * permission 1 the department's own child and user lists are used; other values filter through
 * ContactChooseSingleManager. When the adapter's only-current-department toggle changes, bindData
 * rebuilds the list and hands it to the adapter, and broadcasts about user edits and organization
 * updates redraw it.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.DepartmentAdapter;
import com.mirevik.oa.v2.activityui.contact2.listener.OnOnlyLookCurrentDepartmentChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactChooseSingleManager;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.sort.DepartmentCreatTimeComparator;
import com.mirevik.oa.v2.db.sort.UserCreatTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartmentFragment extends BaseFragment {

    /**
     * Bundle key for the serialized DBDepartment this fragment displays.
     */
    public final static String EXTRA_DATA = "extra_data";
    Unbinder unbinder;
    @BindView(R.id.recycleview_user)
    RecyclerView recycleviewUser;

    //区分是否是从已服务部门还是从全部部门进入的
    private static final String FROM_DEPARTMENTS = "from_departments";
    private String extraType;
    /**
     * Compared with FROM_DEPARTMENTS in loadData; when they are equal, the user section is left
     * out entirely.
     */
    private String extraFrom;
    private int requestCode;
    private Context context;
    //列表数据
    ArrayList<Object> datasource;
    //当前部门
    DBDepartment currentDepartment;
    /**
     * Defaults to 1 when absent, which selects the unfiltered department lists in loadData.
     */
    private int permission;
    private boolean isMustChooseOne;
    private DepartmentAdapter userGroupAdapter;


    /**
     * This form stores no permission or isMustChooseOne, so getIntentData falls back to 1 and
     * true.
     */
    public static DepartmentFragment getInstence(DBDepartment groupId, String fromType, String from, int requestCode) {
        DepartmentFragment groupFragment = new DepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DepartmentFragment.EXTRA_DATA, groupId);
        bundle.putString("extra_type", fromType);
        bundle.putString("extra_from", from);
        bundle.putInt("requestCode", requestCode);
        groupFragment.setArguments(bundle);
        return groupFragment;
    }

    /**
     * Adds the extra values to the same Bundle the short form created.
     */
    public static DepartmentFragment getInstence(DBDepartment groupId, String fromType, String from, int requestCode, int permission, boolean isMustChooseOne) {
        DepartmentFragment groupFragment = getInstence(groupId, fromType, from, requestCode);
        groupFragment.getArguments().putBoolean("isMustChooseOne", isMustChooseOne);
        groupFragment.getArguments().putInt("permission", permission);
        return groupFragment;
    }

    /**
     * getIntentData must run before loadData because it sets currentDepartment and permission, and
     * loadData must finish before onCreateView builds the adapter from datasource.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver();
        getIntentData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department, null);
        unbinder = ButterKnife.bind(this, view);
        setupAdapterAndListener();
        return view;
    }

    /**
     * A null department gives an empty list, so the adapter still gets a non-null datasource.
     */
    public void loadData() {
        context = getContext();
        if (currentDepartment == null) {
            datasource = new ArrayList<>();
            return;
        }

        ContactMultiChooseManager instance = ContactMultiChooseManager.getInstance();

        List<DBDepartment> departments;
        //子部门
        if (permission == 1) {
            // A copy is taken so sorting below doesn't reorder the department's own child list.
            departments = new ArrayList<>(currentDepartment.childDepts);
        } else {
            departments = ContactChooseSingleManager.getInstance().organizationDepartment(currentDepartment);
        }
        //员工
        List<DBUser> users;
        if (permission == 1) {
            // The root, or a department set to show only its own members, lists direct users;
            // otherwise every user beneath it is included.
            if (currentDepartment.isRoot || instance.isLookCurrenDepartUsers(currentDepartment)) {
                users = new ArrayList<>(currentDepartment.directUsers);
            } else {
                users = currentDepartment.allUsers();
            }
        } else {
            //我的部门
            if (OrganizationManager.shareManager().flatCurrentUserDepartments().contains(currentDepartment)) {
                if (currentDepartment.isRoot || instance.isLookCurrenDepartUsers(currentDepartment)) {
                    users = new ArrayList<>(currentDepartment.directUsers);
                } else {
                    users = currentDepartment.allUsers();
                }
            } else {
                if (currentDepartment.isRoot || instance.isLookCurrenDepartUsers(currentDepartment)) {
                    users = new ArrayList<>();
                } else {
                    users = ContactChooseSingleManager.getInstance().flatOrganizationAllUsers(currentDepartment);
                }
            }
        }

        //排序
        Collections.sort(departments, new DepartmentCreatTimeComparator());
        // Both lists are sorted by creation time before they are placed into sections.
        Collections.sort(users, new UserCreatTimeComparator());
        // Strings are section titles, Integers are marker types the adapter interprets, and other
        // entries are DBDepartment or DBUser rows. Example: a non-root department with two
        // children and three direct users, permission 1, current-only on, gives "下级部门", child1,
        // child2, 5, user1, user2, user3.
        ArrayList<Object> items = new ArrayList<>();
        //第一层
        if (departments.size() > 0) {
            // A non-root department with no children adds nothing to this first section.
            items.add(currentDepartment.isRoot ? "部门" : "下级部门");
            items.addAll(departments);
        } else {
            //总部部门下没有下级部门
            if (currentDepartment.isRoot) {
                // A root with no sub-departments still gets its title followed by marker 7.
                items.add(currentDepartment.isRoot ? "部门" : "下级部门");
                items.add(7);
            }
        }

        //第二层，数字项为适配器使用的占位类型
        if (!TextUtils.equals(extraFrom, FROM_DEPARTMENTS)) {
            if (users.size() > 0) {
                // A title is used when there are no children or at the root; otherwise marker 5
                // takes its place.
                if (currentDepartment.childDepts.isEmpty() || currentDepartment.isRoot) {
                    items.add("人员");
                } else {
                    items.add(5);
                }
                items.addAll(users);
            } else {
                // No users are shown here, but the department tree has users and children, so
                // markers 5 and 6 are added and the empty users list adds nothing.
                if (!instance.getOrganizationDpartmentAllUsers(currentDepartment).isEmpty() && !currentDepartment.childDepts.isEmpty()) {
                    items.add(5);
                    items.add(6);
                    items.addAll(users);
                } else {
                    // The root adds nothing; a non-root current-only department adds 5 and 6; in
                    // every other case the "人员" title and marker 6 are added.
                    if (currentDepartment.isRoot || instance.isLookCurrenDepartUsers(currentDepartment)) {
                        if (!currentDepartment.isRoot) {
                            items.add(5);
                            items.add(6);
                        }
                    } else {
                        items.add("人员");
                        items.add(6);
                    }
                }
            }
        }
        datasource = items;
    }

    /**
     * Relies on context and datasource already set by loadData during onCreate.
     */
    public void setupAdapterAndListener() {
        recycleviewUser.setLayoutManager(new LinearLayoutManager(context));
        userGroupAdapter = new DepartmentAdapter(datasource, context, extraType, extraFrom, requestCode, permission, isMustChooseOne);
        userGroupAdapter.setCurrentDepartment(currentDepartment);
        userGroupAdapter.setOnOnlyLookCurrentDepartmentChangeListener(new OnOnlyLookCurrentDepartmentChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                bindData();
            }
        });
        recycleviewUser.setAdapter(userGroupAdapter);
    }


    /**
     * Rebuilds the items from current manager state and replaces the adapter's list.
     */
    private void bindData() {
        loadData();
        userGroupAdapter.setDatasource(datasource);
    }


    /**
     * Registered on the fragment's context in onCreate; USER_REFRESH is handled here as well.
     */
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        intentFilter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        intentFilter.addAction("com.mirevik.oa.v2.USER_REFRESH");
        getContext().registerReceiver(mReceiver, intentFilter);
    }

    public void unregisterBroadcastReceiver() {
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * User edits and refreshes only redraw the rows. For ORGANIZATION_UPDATED the items are
     * rebuilt only when currentDepartment is null; otherwise the existing items are redrawn.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirevik.oa.v2.USER_EDITED".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.USER_REFRESH".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.ORGANIZATION_UPDATED".equals(intent.getAction())) {
                if (currentDepartment == null) {
                    loadData();
                    userGroupAdapter.setDatasource(datasource);
                }
                userGroupAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Without arguments every field keeps its Java default; with arguments, a missing
     * isMustChooseOne becomes true and a missing permission becomes 1.
     */
    public void getIntentData() {
        if (getArguments() != null) {
            currentDepartment = (DBDepartment) getArguments().getSerializable(EXTRA_DATA);
            extraType = getArguments().getString("extra_type");
            extraFrom = getArguments().getString("extra_from");
            isMustChooseOne = getArguments().getBoolean("isMustChooseOne", true);
            requestCode = getArguments().getInt("requestCode");
            permission = getArguments().getInt("permission", 1);
        }
    }
}
