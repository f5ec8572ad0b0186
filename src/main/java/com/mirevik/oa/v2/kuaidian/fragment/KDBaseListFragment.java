/*
 * Base for paginated list screens: it inflates and binds its layout once, lets the subclass build
 * the filter menu, adapter and query parameters, then starts the first fetch. Subclasses implement
 * getData to send the shared map and must pass the outcome to success or fail. Those methods merge
 * pages into paginationX, update the header count and switch the loading layout. Pull-to-refresh
 * and load-more write pageIndex into map before calling getData again. Item holders call back into
 * onFinishFlow and onFinishEvent.
 */
package com.mirevik.oa.v2.kuaidian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.kuaidian.KDSubmitActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;
import java.util.Map;

public abstract class KDBaseListFragment<T> extends BaseFragment implements XRecyclerView.LoadingListener, KDListItemVIewHolder.FinishAction {

    public DropDownMenu dropDownMenu;

    LoyoRecyclerView mRecyclerView;

    LoadingLayout ll_loading;
    public DefaultMenuAdapter menuAdapter;

    /**
     * Holds every record loaded so far; the subclass adapter reads rows and the item count
     * straight from it.
     */
    public PaginationX<T> paginationX = new PaginationX<T>();
    /**
     * Request parameters shared by all fetches: subclasses put sort, filter and paging keys here,
     * and getData sends the whole map.
     */
    public HashMap<String, Object> map = new HashMap<>();
    public Map<String, Object> mFilterMap;
    /**
     * Kept across onCreateView calls so that a second call returns the same view instead of
     * inflating, binding and fetching again.
     */
    public View view;

    /**
     * Passed with the total record count to setListNum, which updates the header added in
     * onCreateView.
     */
    public String moduleName = "个我执行的事件";
    public int keyType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.kd_list_fragment, container, false);
            ButterKnife.bind(this, view);
            // Runs after binding because subclasses use the bound dropDownMenu in initFilter.
            initFilter();
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
            // The loading layout stands in for the list while the adapter has no rows.
            mRecyclerView.setEmptyView(ll_loading);
            mRecyclerView.addHeaderView(getListNumView());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecyclerView.Adapter adapter = onSetAdapter();
            mRecyclerView.setAdapter(adapter);
            ll_loading.setStatus(4);
            // Query parameters must be in map before the first getData, since that call sends map
            // as it stands.
            initQueryParams();
            getData();
            ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    ll_loading.setStatus(4);
                    getData();
                }
            });

        }

        return view;
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return dropDownMenu;
    }

    public abstract RecyclerView.Adapter onSetAdapter();

    public abstract void getData();

    @Override
    public void onPause() {
        super.onPause();
        ListItemClickAction.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListItemClickAction.onDestroy();
        // The binding's unbind may already have cleared this field, so the null check stops a
        // second destroy.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * Starts over from the first page: old records are dropped first, so the next success fills
     * the list with that page alone.
     */
    private void reloadData() {
        paginationX.getRecords().clear();
        paginationX.setFirstPage();
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());

        ll_loading.setStatus(4);
        getData();
    }

    /**
     * Redraws rows after loaded models were changed in place; nothing is fetched.
     */
    protected void refresh() {
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    public void success(PaginationX<T> pager) {
        // Ends the pull or load-more indicator whichever way the list is shown next.
        mRecyclerView.refreshComplete();
        paginationX.loadRecords(pager);
        setListNum(moduleName, paginationX.totalRecords);
        if (paginationX.isEmpty()) {
            ll_loading.setStatus(1);
        } else {
            ll_loading.setStatus(0);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Status depends on whether rows are already shown: a first page that fails with nothing
     * loaded passes 4, while a failed load-more after rows are visible passes 2. LoyoErrorChecker
     * then updates ll_loading.
     */
    public void fail(Throwable error) {
        mRecyclerView.refreshComplete();
        int flag = paginationX.isEmpty() ? 4 : 2;
        LoyoErrorChecker.checkLoyoError(error, flag, ll_loading);
    }


    @Override
    public void onRefresh() {
        paginationX.setFirstPage();
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        getData();
    }

    @Override
    public void onLoadMore() {
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        getData();
    }

    /**
     * Sends status 1 for the flow and, on success, marks the local model FINISH and redraws,
     * without reloading the list. hud shows the dialog opened by showLoading2 while the request
     * runs.
     */
    @Override
    public void onFinishFlow(KDFlowListModel flow) {
        showLoading2("");
        KDService.updateFlowStatus(flow.id, 1).subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
            @Override
            public void onNext(KDFlowDetailModel model) {
                //更新流程状态并刷新UI
                flow.status = FlowStatus.FINISH;
                refresh();
            }
        });
    }

    /**
     * Opens the submit screen for this event, with the current click session id and type 1,
     * expecting a result for request code 100.
     */
    @Override
    public void onFinishEvent(KDEventListModel event) {
        KDSubmitActivity.builder().setEventId(event.id).setSession(ListItemClickAction.getClickSessionId()).setType(1).start(getActivity(), 100);
    }

    public abstract void initQueryParams();

    /**
     * No filter menu by default; subclasses that have one override this.
     */
    public void initFilter() {
    }
}
