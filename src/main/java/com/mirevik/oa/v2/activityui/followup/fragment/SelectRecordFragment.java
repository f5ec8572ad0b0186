package com.mirevik.oa.v2.activityui.followup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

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
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.tool.ClickUtil;

/**
 * 选择页里线索、订单的一页：带数量行的分页列表（下拉重取、上拉加载），顶部搜索，搜索页选中的一条与点中的一行一样处理。
 * 数据经 SelectCustomerAndCuleAndOderFragmentPCersener 取得。
 */
public abstract class SelectRecordFragment<T> extends BaseFragment implements FollowSelectCustomerAndCuleFragmentVControl, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Marks the result from the search screen in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 1;

    protected PullToRefreshListView lv_list;
    protected LoadingLayout ll_loading;
    protected SelectCustomerAndCuleAndOderFragmentPCersener pCersener;
    /**
     * Created with the fragment, so adapters built in createAdapter never see a null pagination.
     */
    protected PaginationX<T> mPaginationX = new PaginationX<>();

    protected abstract int layoutId();

    protected abstract SelectCustomerAndCuleAndOderFragmentPCersener createPresenter();

    /** 数量行的格式，如"共%d条线索" */
    protected abstract String countFormat();

    protected abstract ListAdapter createAdapter();

    /** 列表第 position 行被点中（前两行是下拉头与数量行） */
    protected abstract void onItemClick(int position);

    protected abstract Intent searchIntent();

    protected abstract void onPicked(T item);

    protected abstract void pullDown();

    protected abstract void pullUp();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        // The page starts in Loading. A reload resets to Loading and refetches through pullDown.
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(LoadingLayout.Loading);
                pullDown();
            }
        });
        pCersener = createPresenter();

        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        // The count row is added as a header before setAdapter, placing it after the
        // pull-to-refresh header. That is why subclasses subtract 2 from a clicked position.
        lv_list.getRefreshableView().addHeaderView(getListNumView());
        // The pagination gets the count text view and its format, so it can refresh the count row
        // itself.
        mPaginationX.setTvListNum(getListNumTextView());
        mPaginationX.setSearchBeforeFormat(countFormat());
        lv_list.setOnRefreshListener(this);
        lv_list.setAdapter(createAdapter());
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectRecordFragment.this.onItemClick(position);
            }
        });

        View search = view.findViewById(R.id.ll_search);
        Global.SetTouchView(search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a fast second tap so the search screen is not opened twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                startActivityForResult(searchIntent(), REQUEST_SEARCH);
            }
        });

        // The first page is requested before the view is returned, and the loading layout stays in
        // Loading until then.
        pCersener.getPageData();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            // The cast is unchecked. The search screen must return the subclass's record type
            // under "data", or the call to onPicked throws ClassCastException.
            T item = (T) data.getSerializableExtra("data");
            if (item != null) {
                onPicked(item);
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
        // msg is ignored, and the loading is shown with empty text.
        showLoading2("");
        return hud;
    }

    @Override
    public void hideProgress() {
        // Also ends the pull-to-refresh state, so the list spinner stops together with the loading
        // dialog.
        cancelLoading2();
        lv_list.onRefreshComplete();
    }

    @Override
    public void showMsg(String message) {
        LoyoToast.info(getActivity(), message);
    }

    /**
     * Left empty so each subclass overrides only the bind method for its own record type.
     */
    @Override
    public void bindCustomerData(PaginationX<Customer> customerPaginationX) {
    }

    @Override
    public void bindClueData(PaginationX<ClueListItem> page) {
    }

    @Override
    public void bindOrderData(PaginationX<OrderListItem> page) {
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
        pullDown();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pullUp();
    }
}
