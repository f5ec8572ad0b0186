/*
 * Shows the sub-departments of one department as a list for picking several contacts. onCreate
 * reads the arguments set by newInstance, and loadData then fills datasource. onCreateView hands
 * that same list object to the adapter, so later reloads refill or replace it and notify the
 * adapter. A broadcast receiver is registered in onCreate and released in onDestroy, and an
 * event-bus handler also redraws the list. They react to user edits, organization updates and
 * contact choices.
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
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.activityui.contact2.adapter.OrganizationalDepartmentMultiChooseAdapter;
import com.mirevik.oa.v2.activityui.contact2.event.ContactChoosedEvent;
import com.mirevik.oa.v2.activityui.contact2.model.SearchTypeModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.sort.DepartmentCreatTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 部门Fragment
 */
public class OrganizationalDepartmentMultiChooseFragment extends BaseFragment {

    private Context context;
    RecyclerView recycleviewUser;


    /**
     * Adapter rows are a header SearchTypeModel followed by DBDepartment entries, or a header
     * followed by an empty-department marker. The list is created at construction, so loadData can
     * clear and refill the same instance the adapter was built with.
     */
    ArrayList<MultiItemEntity> datasource = new ArrayList<>();
    DBDepartment currentDepartment;// 当前所在的部门

    private OrganizationalDepartmentMultiChooseAdapter userGroupAdapter;
    private boolean isMyDepartment;// 是否是我的部门

    /**
     * Builds a fragment with empty arguments, so currentDepartment stays null and loadData leaves
     * the list empty.
     */
    public static OrganizationalDepartmentMultiChooseFragment newInstance() {
        Bundle args = new Bundle();
        OrganizationalDepartmentMultiChooseFragment fragment = new OrganizationalDepartmentMultiChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The department and flag are stored in the arguments Bundle, so getIntentData can read them
     * back in onCreate, including after the fragment is re-created.
     */
    public static OrganizationalDepartmentMultiChooseFragment newInstance(DBDepartment department,
                                                                          boolean isMyDepartment) {
        Bundle args = new Bundle();
        args.putSerializable("currentDepartment", department);
        args.putBoolean("isMyDepartment", isMyDepartment);
        OrganizationalDepartmentMultiChooseFragment fragment = new OrganizationalDepartmentMultiChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver();
        // getIntentData must run before loadData, because loadData reads currentDepartment and
        // isMyDepartment.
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
        // The binder is kept so onDestroyView can release the RecyclerView reference when the view
        // goes away.
        unbinder = ButterKnife.bind(this, view);
        this.setupAdapterAndListener();
        return view;
    }

    Unbinder unbinder;

    /**
     * Initialize the data
     */
    public void loadData() {
        // context is captured here because onCreate calls loadData before onCreateView, and
        // setupAdapterAndListener uses context to build the layout manager.
        this.context = getContext();
        if (currentDepartment == null) {
            // With no department, a fresh empty list replaces datasource instead of clearing the
            // old one, so the adapter shows no rows.
            datasource = new ArrayList<>();
            return;
        }
        datasource.clear();
        List list;
        // When isMyDepartment is set, the children come from ContactMultiChooseManager instead of
        // childDepts. Either way they are copied into a new ArrayList, so sorting does not reorder
        // the source collection.
        if (isMyDepartment) {
            list = new ArrayList(
                    ContactMultiChooseManager.getInstance().getOrganizationDepartment(currentDepartment));
        } else {
            list = new ArrayList(currentDepartment.childDepts);
        }
        Collections.sort(list, new DepartmentCreatTimeComparator());
        // Example: three child departments give four rows, the header and then the three sorted
        // departments. A root with no children gets the header plus the empty marker. A non-root
        // with no children gets no rows.
        if (list.size() > 0) {
            datasource.add(new SearchTypeModel(Const.title_depart.type));
            datasource.addAll(list);
        } else if (currentDepartment.isRoot) {
            datasource.add(new SearchTypeModel(Const.title_depart.type));
            datasource.add(new SearchTypeModel(Const.empty_department.type));
        }
    }

    /**
     * 初始化适配器和监听事件
     */
    public void setupAdapterAndListener() {
        recycleviewUser.setLayoutManager(new LinearLayoutManager(context));
        userGroupAdapter = new OrganizationalDepartmentMultiChooseAdapter(datasource);
        recycleviewUser.setAdapter(userGroupAdapter);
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
     * 注销广播
     */
    public void unregisterBroadcastReceiver() {
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mirevik.oa.v2.USER_EDITED".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.USER_REFRESH".equals(intent.getAction())) {
                userGroupAdapter.notifyDataSetChanged();
            } else if ("com.mirevik.oa.v2.ORGANIZATION_UPDATED".equals(intent.getAction())) {
                // Only a fragment without a department reloads. loadData then assigns a new empty
                // list, so setNewData is needed to point the adapter at it.
                if (currentDepartment == null) {
                    loadData();
                    userGroupAdapter.setNewData(datasource);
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

    /**
     * 取Intent 里存的数据
     */

    public void getIntentData() {
        // Without arguments both fields keep their defaults: a null department and false.
        if (getArguments() != null) {
            this.currentDepartment = (DBDepartment) getArguments().getSerializable("currentDepartment");
            this.isMyDepartment = getArguments().getBoolean("isMyDepartment", false);
        }
    }

}
