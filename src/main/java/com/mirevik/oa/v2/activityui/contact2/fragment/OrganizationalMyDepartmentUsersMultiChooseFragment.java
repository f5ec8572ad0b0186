/*
 * Lists a department's sub-departments and its users for picking several contacts. The list is
 * flat and mixes header strings, integer entries, DBDepartment objects and user objects. onCreate
 * reads the department and builds datasource through loadData, and onCreateView gives that list to
 * an adapter created with the extra flag true. Flipping the adapter's only-this-department switch
 * rebuilds the list through bindData. An organization broadcast does the same while no department
 * is set. Checking a contact posts a ContactChoosedEvent on the app bus.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.adapter.OrganizationalUserMultiChooseAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.listener.OnCheckedChangeListener;
import com.mirevik.oa.v2.activityui.contact2.listener.OnOnlyLookCurrentDepartmentChangeListener;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.sort.DepartmentCreatTimeComparator;
import com.mirevik.oa.v2.db.sort.UserCreatTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载部门所有散仔Fragment
 *
 */
public class OrganizationalMyDepartmentUsersMultiChooseFragment extends BaseFragment {

    private Context context;
    RecyclerView recycleviewUser;
    /**
     * loadData assigns a new list here on each call instead of filling the old one, so the adapter
     * has to be handed the new list through setDatasource.
     */
    ArrayList<Object> datasource;
    DBDepartment currentDepartment;
    private OrganizationalUserMultiChooseAdapter userGroupAdapter;


    public static OrganizationalMyDepartmentUsersMultiChooseFragment newInstance(DBDepartment department) {
        Bundle args = new Bundle();
        args.putSerializable("currentDepartment", department);
        OrganizationalMyDepartmentUsersMultiChooseFragment fragment = new OrganizationalMyDepartmentUsersMultiChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver();
        getIntentData();
        // This runs before onCreateView, so datasource and context are ready when
        // setupAdapterAndListener builds the adapter.
        loadData();
    }

    /**
     * 取Intent 里存的数据
     */
    public void getIntentData() {
        if (getArguments() != null) {
            this.currentDepartment = (DBDepartment) getArguments().getSerializable("currentDepartment");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate, so a view rebuilt in between keeps it.
        unregisterBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_department, null);
        ButterKnife.bind(this, view);
        this.setupAdapterAndListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 注销广播
     */
    public void unregisterBroadcastReceiver() {
        getContext().unregisterReceiver(mReceiver);
    }

    /**
     * 初始化适配器和监听事件
     */
    public void setupAdapterAndListener() {
        recycleviewUser.setLayoutManager(new LinearLayoutManager(context));
        userGroupAdapter = new OrganizationalUserMultiChooseAdapter(datasource, context, true);
        userGroupAdapter.setCurrentDepartment(currentDepartment);
        // Every check change posts an event, so any subscriber to ContactChoosedEvent can update
        // its view of the current selection.
        userGroupAdapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                AppBus.getInstance().post(new ContactChoosedEvent());
            }
        });

        // 只查看本部门人员 改变监听
        userGroupAdapter.setOnOnlyLookCurrentDepartmentChangeListener(new OnOnlyLookCurrentDepartmentChangeListener(){

            @Override
            public void onCheckedChange(boolean isChecked) {
                // The switch changes which users loadData picks, so the whole list is rebuilt
                // instead of just being redrawn.
                bindData();
            }
        });
        recycleviewUser.setAdapter(userGroupAdapter);
    }

    private void bindData() {
        loadData();
        // Needed because loadData replaced datasource with a new list object.
        userGroupAdapter.setDatasource(datasource);
    }


    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("com.mirevik.oa.v2.USER_EDITED");
        filter.addAction("com.mirevik.oa.v2.ORGANIZATION_UPDATED");
        filter.addAction("com.mirevik.oa.v2.USER_REFRESH");
        getContext().registerReceiver(mReceiver, filter);
    }

    /**
     * Initialize the data
     */
    public void loadData() {
        this.context = getContext();
        if (currentDepartment == null) {
            datasource = new ArrayList<>();
            return;
        }
        // 取出当前部门的所有子部门
        ArrayList<DBDepartment> departmentsList = new ArrayList(currentDepartment.childDepts);
        List userList;
        ContactMultiChooseManager contactManager = ContactMultiChooseManager.getInstance();
        // 仅仅看自己部门的人员
        if (currentDepartment.isRoot || contactManager.isLookCurrenDepartUsers(currentDepartment)) {
            userList = new ArrayList(currentDepartment.directUsers);
        } else {
            userList = currentDepartment.allUsers();
        }
        // 排序
        Collections.sort(departmentsList, new DepartmentCreatTimeComparator());
        Collections.sort(userList, new UserCreatTimeComparator());
        ArrayList<Object> dataList = new ArrayList<>();
        int departmentCount = departmentsList.size();
        // 有子部门
        if (departmentCount > 0) {
            // 当前是root的时候显示部门两个字  否则显示下级部门
            dataList.add(currentDepartment.isRoot ? "部门" : "下级部门");
            dataList.addAll(departmentsList);
        }  // 如果是Root 且没有下级部门
        else if (currentDepartment.isRoot) {
            // 当前是root的时候显示部门两个字  否则显示下级部门
            dataList.add(currentDepartment.isRoot ? "部门" : "下级部门");
            dataList.add(7);
        }

        int userCount = userList.size();
        // 有人员
        if (userCount > 0) {
            // 当前是root或者该部门没有下级部门的时候显示人员
            dataList.add((currentDepartment.isRoot || (!currentDepartment.isRoot && currentDepartment.childDepts.isEmpty())) ? "人员" : 5);
            dataList.add(4);
            dataList.addAll(userList);
        }  // 本部门无人员 但下级部门有人员
        else if (!contactManager.getOrganizationDpartmentAllUsers(currentDepartment).isEmpty() && !currentDepartment.childDepts.isEmpty()) {
            dataList.add(5);
            dataList.add(6);
            dataList.addAll(userList);
        }   // 该部门无任何人员 并且不是root
        else if (!currentDepartment.isRoot) {
            dataList.add("人员");
            dataList.add(6);
        }
        this.datasource = dataList;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirevik.oa.v2.USER_EDITED".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.USER_REFRESH".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.ORGANIZATION_UPDATED".equals(intent.getAction())) {
                // Only a fragment without a department rebuilds its rows; otherwise the existing
                // rows are just redrawn.
                if (currentDepartment == null) {
                    bindData();
                }
                userGroupAdapter.notifyDataSetChanged();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosed(final ContactChoosedEvent event) {
        // The adapter is null until onCreateView runs, and only events flagged isFromPageRsult
        // trigger a redraw.
        if (userGroupAdapter != null && event.isFromPageRsult) {
            userGroupAdapter.notifyDataSetChanged();
        }
    }

}
