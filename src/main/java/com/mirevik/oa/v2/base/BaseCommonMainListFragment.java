package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.BaseBeans;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.PagingGroupData;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.ArrayList;

/**
 * 分组列表页（任务、工作报告）的基类：菜单条、下拉刷新/加载更多、分组、新建按钮。
 * 子类提供请求（GetData，结果交给 success / fail）和适配器。
 */
public abstract class BaseCommonMainListFragment<T extends BaseBeans> extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

    public DropDownMenu filterMenu;
    public LoadingLayout ll_loading;
    public PullToRefreshExpandableListView mExpandableListView;
    public PaginationX<T> pagination = new PaginationX<>(20);
    public ArrayList<PagingGroupData<T>> pagingGroupDatas = new ArrayList<>();

    private View mView;

    public abstract String GetTitle();

    public abstract void GetData();

    public abstract void initAdapter();

    public abstract void changeAdapter();

    public abstract void addNewItem();

    public abstract void openSearch();

    public abstract void openItem(int groupPosition, int childPosition);

    /**
     * 建立菜单条
     */
    public abstract void initTab();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and returned again on later calls, so the menu, list and loaded
        // pages survive and nothing is fetched again.
        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_base_common_main_list, container, false);
        filterMenu = (DropDownMenu) mView.findViewById(R.id.common_main_list_menu);
        ll_loading = (LoadingLayout) mView.findViewById(R.id.common_main_list_loading);
        mExpandableListView = (PullToRefreshExpandableListView) mView.findViewById(R.id.common_main_list_view);
        mView.findViewById(R.id.common_main_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItem();
            }
        });

        ExpandableListView listView = mExpandableListView.getRefreshableView();
        // The header is added before initAdapter sets the adapter. The group and child positions
        // passed to the click listeners do not count it.
        listView.addHeaderView(getListNumView());
        // Groups stay expanded: a group click is consumed.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openItem(groupPosition, childPosition);
                return false;
            }
        });
        // BOTH gives pull-down refresh and pull-up load-more.
        mExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
        mExpandableListView.setOnRefreshListener(this);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshData();
            }
        });

        // Order matters: the menu first, then the adapter, then the first load, so success has an
        // adapter to change.
        initTab();
        initAdapter();
        refreshData();
        return mView;
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }

    /**
     * 从第一页重新加载
     */
    public void refreshData() {
        // Unlike pull-down, this also shows the full loading state.
        ll_loading.setStatus(LoadingLayout.Loading);
        pagination.setFirstPage();
        GetData();
    }

    public void success(PaginationX<T> data) {
        mExpandableListView.onRefreshComplete();
        pagination.loadRecords(data);
        ll_loading.setStatus(pagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        // Groups are rebuilt from all loaded records, not only the new page.
        pagingGroupDatas = PagingGroupData.convertGroupData(pagination.getRecords());
        changeAdapter();
        // Groups are expanded again after every load, because they are rebuilt and group clicks
        // never expand them.
        for (int i = 0; i < pagingGroupDatas.size(); i++) {
            mExpandableListView.getRefreshableView().expandGroup(i, false);
        }
        if (pagination.isNeedToBackTop()) {
            mExpandableListView.getRefreshableView().setSelection(0);
        }
    }

    public void fail(Throwable e) {
        // fail can arrive before the view exists.
        if (mExpandableListView != null) {
            mExpandableListView.onRefreshComplete();
        }
        // Nothing shown yet: the error goes to the loading layout; otherwise a toast.
        LoyoErrorChecker.checkLoyoError(e, pagination.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, ll_loading);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        pagination.setFirstPage();
        GetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // There is no setFirstPage here, so GetData continues from the page pagination holds.
        GetData();
    }
}
