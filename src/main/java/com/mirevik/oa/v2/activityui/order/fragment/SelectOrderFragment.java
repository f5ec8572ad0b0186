package com.mirevik.oa.v2.activityui.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.persenter.SelectCustomerAndCuleAndOderFragmentPCersener;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowSelectCustomerAndCuleFragmentVControl;
import com.mirevik.oa.v2.activityui.order.OrderSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.order.adapter.MyOrderAdapter;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.order.common.OrderType;
import com.mirevik.oa.v2.activityui.order.event.OrderSelectFinish;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.tool.ClickUtil;

/**
 * 选择关联订单（快点发起流程）：选中后发出 OrderSelectFinish 并关闭所在页面
 */
public class SelectOrderFragment extends BaseFragment implements FollowSelectCustomerAndCuleFragmentVControl, PullToRefreshBase.OnRefreshListener2 {

    private static final int REQUEST_SEARCH = 1;

    private PullToRefreshListView lv_list;
    private LoadingLayout ll_loading;
    private SelectCustomerAndCuleAndOderFragmentPCersener pCersener;
    private PaginationX<OrderListItem> mPaginationX = new PaginationX<>();
    private MyOrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_order, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(LoadingLayout.Loading);
                pCersener.pullDownOrder();
            }
        });
        pCersener = new SelectCustomerAndCuleAndOderFragmentPCersener(this, SelectCustomerAndCuleAndOderFragmentPCersener.SELECT_ORDER, "event");

        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.getRefreshableView().addHeaderView(getListNumView());
        mPaginationX.setTvListNum(getListNumTextView());
        mPaginationX.setSearchBeforeFormat("共%d个订单");
        lv_list.setOnRefreshListener(this);
        adapter = new MyOrderAdapter(mActivity);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两行是列表头
                if (position < 2) {
                    return;
                }
                select(adapter.getItemData(position - 2));
            }
        });

        View search = view.findViewById(R.id.ll_search);
        Global.SetTouchView(search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderSearchOrPickerActivity.class);
                intent.putExtra("type", OrderType.TEAM_ORDER);
                intent.putExtra("jumpNewPage", false);
                intent.putExtra("module", "event");
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
        pCersener.getPageData();
    }

    private void select(OrderListItem item) {
        OrderSelectFinish event = new OrderSelectFinish();
        event.data = item;
        AppBus.getInstance().post(event);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            OrderListItem item = (OrderListItem) data.getSerializableExtra("data");
            if (item != null) {
                select(item);
            }
        }
    }

    @Override
    public LoyoProgressHUD showStatusProgress() {
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String msg) {
        showLoading2("");
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
        lv_list.onRefreshComplete();
    }

    @Override
    public void showMsg(String message) {
        LoyoToast.info(getActivity(), message);
    }

    @Override
    public void bindCustomerData(PaginationX<Customer> customerPaginationX) {
    }

    @Override
    public void bindClueData(PaginationX<ClueListItem> clueListItemPaginationX) {
    }

    @Override
    public void bindOrderData(PaginationX<OrderListItem> orderPaginationX) {
        mPaginationX.loadRecords(orderPaginationX);
        adapter.setData(mPaginationX.getRecords());
    }

    @Override
    public void getDataComplete() {
        lv_list.onRefreshComplete();
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullDownOrder();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pCersener.pullUpOrder();
    }
}
