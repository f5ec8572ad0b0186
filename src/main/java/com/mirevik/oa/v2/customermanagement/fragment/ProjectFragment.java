/*
 * Shows a customer's projects in a pull-to-refresh expandable list, grouped through
 * PagingGroupData, and keeps it in step with project edits posted on the event bus. onCreateView
 * binds the views, runs init to wire listeners and the adapter, resets pagination and calls
 * loadDatas. Pull-down starts again from the first page, while pull-up asks pagination for the
 * page to load. success feeds each page into pagination, regroups its records, refreshes the
 * adapter and expands every group, and fail passes the error to LoyoErrorChecker. mCustomer must
 * be non-null before loadDatas runs, since the request is built from mCustomer.getId().
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.ProAddOrEditProjectActivity;
import com.mirevik.oa.v2.project.activity.ProjectInfoActivity;
import com.mirevik.oa.v2.project.adapter.ProjectExpandableListAdapter;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.tool.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Desc：(客户详情--项目)
 * 项目
 */
public class ProjectFragment extends CustomerChildFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * The three bound views are set by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so a null lvList means there is no view to update.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_add_project)
    LinearLayout llAddProject;
    @BindView(R.id.lv_list)
    PullToRefreshExpandableListView lvList;
    Unbinder unbinder;

    /**
     * Request code that openItem passes to startActivityForResult when it opens a project.
     */
    public static final int REQUEST_REVIEW = 5;//查看、更新项目
    Customer mCustomer;
    /**
     * Page size 20; this object outlives the view, so it builds up records across pages and
     * answers which page index to request next.
     */
    protected PaginationX<HttpProject> pagination = new PaginationX<>(20);
    /**
     * Rebuilt from pagination's records after every load or event, then handed to the adapter
     * through setData.
     */
    protected ArrayList<PagingGroupData<HttpProject>> pagingGroupDatas = new ArrayList<>();

    private ProjectExpandableListAdapter adapter;
    /**
     * Worked out in setCustomer and reloadWithCustomer; init reads it once, and later changes
     * reach the button only through reloadWithCustomer.
     */
    private boolean canAdd;//展示添加项目button
    private HttpProject localAdd;
    View view;

    public ProjectFragment(Customer customer, Integer projectTotal, OnTotalCountChangeListener onTotalCountChangeListener, String id) {
        super(customer, projectTotal, onTotalCountChangeListener, id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_project, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        // Pagination outlives the view, so it is reset here to make a recreated view start again
        // from the first page.
        pagination.setFirstPage();
        loadDatas();
        return view;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.setFirstPage();
        loadDatas();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset here, so the request uses whatever page index pagination gives next.
        loadDatas();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the adapter makes initAdapter build a new one for the next view, because
        // initAdapter does nothing while an adapter exists.
        adapter = null;
    }

    /**
     * 初始化控件
     */
    private void init() {
        ExpandableListView expandableListView = lvList.getRefreshableView();
        initAdapter();
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Consuming the group click stops groups from collapsing, so the rows that
                // expand() opens stay open.
                return true; // 屏蔽分组点击折叠
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Any exception from openItem, for example from a bad position, goes to
                // Global.ProcException and does not escape the click callback.
                try {
                    openItem(groupPosition, childPosition);
                } catch (Exception e) {
                    Global.ProcException(e);
                }
                return false;
            }
        });
        // BOTH turns on pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh on this fragment.
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnRefreshListener(this);
        loading.setStatus(4);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload sets the same status as the first load, then starts over from the first
                // page.
                loading.setStatus(4);
                onPullDownToRefresh(lvList);
            }
        });
        llAddProject.setOnTouchListener(ViewUtil.OnTouchListener_view_transparency.Instance());
        llAddProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItem();
            }
        });
        llAddProject.setVisibility(canAdd ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setCustomer(Customer customer) {
        this.mCustomer = customer;
        this.canAdd = this.mCustomer != null && this.mCustomer.state == 1 && PermissionManager.getInstance().hasPermission("0401");
        // Seeds totalCount from the customer's counter; success later replaces it with the
        // server's totalRecords.
        totalCount = this.mCustomer.counter.getProjectNum();
    }

    @Override
    public void reloadWithCustomer(Customer c) {
        this.mCustomer = c;
        this.canAdd = this.mCustomer != null && this.mCustomer.state == 1 && PermissionManager.getInstance().hasPermission("0401");
        totalCount = this.mCustomer.counter.getProjectNum();
        //fragment没有加载额时候,不刷新
        if (lvList == null) {
            return;
        }
        // Reached only once the view exists, so the add button picks up the new canAdd.
        llAddProject.setVisibility(!canAdd ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载数据
     */
    public void loadDatas() {
        HashMap<String, Object> params = new HashMap<>();
        // The index comes from pagination, so pull-down (after setFirstPage) and pull-up both use
        // this one method.
        params.put("pageIndex", pagination.getShouldLoadPageIndex());
        params.put("pageSize", pagination.getPageSize());
        ProjectService.getCustomerProjects(mCustomer.getId(), params)
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpProject>>(loading) {
                    @Override
                    public void onNext(PaginationX<HttpProject> pagin) {
                        success(pagin);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                });
    }

    public void success(PaginationX<HttpProject> data) {
        // A response can arrive after onDestroyView has cleared the bound views; it is dropped
        // then.
        if (lvList == null) {
            return;
        }
        lvList.onRefreshComplete();
        //更改自己添加完之后 下拉刷新列表之后移去本地添加的空数据
        if (localAdd != null && !data.isEmpty()) {
            data.getRecords().remove(localAdd);
            localAdd = null;
        }
        pagination.loadRecords(data);
        // Checked after loadRecords, so status and regrouping follow pagination's records and not
        // just this page.
        if (pagination.isEmpty()) {
            loading.setStatus(1);
        } else {
            loading.setStatus(0);
            // totalCount is only updated from a non-empty result; an empty one shows the empty
            // status and leaves the count as it was.
            totalCount = data.totalRecords;
            notifyTotalCountChange();
        }
        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
        // 更新ExpandableListView 界面
        changeAdapter();
        // Every group is expanded because group clicks are consumed, so a collapsed group could
        // never be opened.
        expand();
        if (pagination.isNeedToBackTop()) {//回到顶部
            lvList.getRefreshableView().setSelection(0);
        }
    }

    public void fail(Throwable error) {
        if (lvList != null) {
            lvList.onRefreshComplete();
        }
        // The status passed to the checker depends on whether pagination already holds records.
        LoyoErrorChecker.checkLoyoError(error, pagination.isEmpty() ? 4 : 2, loading);
    }

    /**
     * 设置ExpandableListView适配器
     */
    public void initAdapter() {
        if (adapter == null) {
            // The adapter gets the current pagingGroupDatas list; later lists reach it through
            // changeAdapter's setData.
            adapter = new ProjectExpandableListAdapter(mActivity, pagingGroupDatas);
            lvList.getRefreshableView().setAdapter(adapter);
        }
    }


    /**
     * 更新适配器
     */
    public void changeAdapter() {
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.setData(pagingGroupDatas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开相应的列表子项
     */
    public void openItem(int groupPosition, int childPosition) {
        // The id and viewed flag come from the cached row, while the read right comes from a fresh
        // fetch of that project.
        final HttpProject item = (HttpProject) adapter.getChild(groupPosition, childPosition);
        ProjectService.getProjectById(item.id, "").subscribe(new DefaultLoyoSubscriber<HttpProject>(loading) {
            @Override
            public void onNext(HttpProject data) {
                //判断是否有权限查看项目

                if (data.canRead && PermissionManager.getInstance().hasPermission("0201")) {//检查项目  有权限
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", item.id);
                    // 判断id之前是否被查看过
                    if (!item.viewed) {
                        // Sent only for a project not yet viewed, so the detail screen gets the
                        // flag just on first open.
                        intent.putExtra("is_update", true);
                    }
                    startActivityForResult(intent, REQUEST_REVIEW);
                    getActivity().overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                } else {//无权限
                    sweetAlertDialogView.alertIconClick(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, null, "无权限查看该内容");
                }
            }

        });
    }


    protected void expand() {
        // Expands each group without animation, in group order; an empty list expands nothing.
        for (int i = 0; i < pagingGroupDatas.size(); ++i) {
            lvList.getRefreshableView().expandGroup(i, false);
        }
    }

    /**
     * 添加项目
     */
    public void addNewItem() {
        if (mCustomer == null) {
            return;
        }
        //TAB_项目: 创建项目
        if (mCustomer.customerType == 1) {
            // The tracking event depends on customerType; any other value still opens the editor
            // but logs no event.
            MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_customer_details_switch_to_TAB_project_create_project);
        } else if (mCustomer.customerType == 2) {
            MtaTool.trackCustomKVEvent(MtaPoints.Sign_client_customer_details_switch_to_TAB_project_create_project);
        }
        // The builder starts the editor from this fragment in create mode for mCustomer; the new
        // project comes back through onProjectChanged with code 2.
        ProAddOrEditProjectActivity.builder().setCustomer(mCustomer).setCreate(true).start(this);
    }

    //region eventBus
    @Subscribe
    public void onProjectChanged(ProProjectEditedEvent aProEditProjectEvent) {
        //类型 1 编辑  2 新增  3 删除
        if (aProEditProjectEvent.eventCode == 1) {
            // Only the first project whose id equals the event session is updated, and the loop
            // stops there.
            for (HttpProject oldProject : pagination.getRecords()) {
                if (TextUtils.equals(oldProject.id, aProEditProjectEvent.session)) {
                    oldProject.title = ((HttpProject) aProEditProjectEvent.data).title;
                    oldProject.content = ((HttpProject) aProEditProjectEvent.data).content;
                    oldProject.managers = ((HttpProject) aProEditProjectEvent.data).managers;
                    oldProject.members = ((HttpProject) aProEditProjectEvent.data).members;
                    // managerStr is cleared because the managers list it belongs with has just
                    // been replaced.
                    oldProject.managerStr = null;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            return;
        }
        if (aProEditProjectEvent.eventCode == 2) {
            // A new project is added only if it belongs to the customer on show here; other
            // customers' projects are ignored.
            if (TextUtils.equals(mCustomer.id, ((HttpProject) aProEditProjectEvent.data).customerId)) {// 从客户进入
                // Put at the front of the records and then regrouped, so it shows without a server
                // reload.
                pagination.getRecords().add(0, (HttpProject) aProEditProjectEvent.data);
                if (pagination.getRecords().size() != 0) {
                    loading.setStatus(0);
                }
                pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                adapter.setData(pagingGroupDatas);
                adapter.notifyDataSetChanged();

                expand();

                // The count changes locally by one and listeners are told, with no request to the
                // server.
                totalCount++;
                notifyTotalCountChange();
            }
            return;
        }
        if (aProEditProjectEvent.eventCode == 3) {

            HttpProject temp = null;

            // Only the match is found inside the loop and it is removed afterwards, because
            // removing from the list while a for-each runs over it throws
            // ConcurrentModificationException.
            for (HttpProject oldProject : pagination.getRecords()) {
                if (TextUtils.equals(oldProject.id, aProEditProjectEvent.session)) {
                    temp = oldProject;
                    break;
                }
            }
            if (temp != null) {
                pagination.getRecords().remove(temp);

                pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
                adapter.setData(pagingGroupDatas);
                adapter.notifyDataSetChanged();
                //删除后 项目总数减一
                totalCount--;
                notifyTotalCountChange();

                // Removing the last record switches the layout to the same status success sets for
                // an empty result.
                if (pagination.getRecords().size() == 0) {
                    loading.setStatus(1);
                }
            }
            return;
        }
        if (aProEditProjectEvent.eventCode == 4) {
            // Code 4 copies only the members list onto the first matching project.
            for (HttpProject project : pagination.getRecords()) {
                if (TextUtils.equals(project.id, aProEditProjectEvent.session)) {
                    project.members = ((HttpProject) aProEditProjectEvent.data).members;
                    break;
                }
            }
            return;
        }
    }
//endregion

}
