/*
 * Shows a customer's KD flow list in a pull-to-refresh list and pages it through one PaginationX,
 * which both the network callback and the list adapter read. onResume and pull-down reset to the
 * first page and call getData, while pull-up calls getData without a reset. On success getData
 * merges the page, reports the server total to the parent listener and calls bindData. bindData
 * switches the loading layout between its empty and content states and creates the adapter lazily.
 * Rows call back through the FinishAction methods, and an add button, shown only with a
 * permission, opens the flow launch screen.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.kuaidian.KDLaunchFlowActivity;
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
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.HashMap;

public class KDFragment extends CustomerChildFragment implements PullToRefreshBase.OnRefreshListener2, KDListItemVIewHolder.FinishAction {

    /**
     * Request code given to KDLaunchFlowActivity when the add button opens it.
     */
    private static final int REQUEST_LAUNCH_FLOW = 5;
    LinearLayout llAddFlow;
    public LoadingLayout ll_loading;

    /**
     * Root view cached across onCreateView calls, so inflation, argument reading and initUI run
     * only the first time.
     */
    private View view;
    private ListAdapter adapter;

    private PullToRefreshListView listView_demands;

    private String customerId;
    private String customerName;
    /**
     * Shared paging state: getData reads the page index and size from it, onNext merges results
     * into it, and the adapter reads its records for every row.
     */
    private PaginationX<KDFlowListModel> paginationX = new PaginationX<>();

    Unbinder unbinder;

    public KDFragment(Customer customer, Integer totalCount, OnTotalCountChangeListener listener, String title) {
        super(customer, totalCount, listener, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a cached view the list and loading state survive view recreation, but the
        // permission check below still runs on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_kd, container, false);

            // The ids from arguments "extra_id" and "extra_name" are overwritten whenever
            // setCustomer or reloadWithCustomer is called.
            Bundle bundle = getArguments();
            if (bundle != null) {
                customerId = bundle.getString("extra_id");
                customerName = bundle.getString("extra_name");
            }
            initUI();

        }
        // Permission "0415" gates the add button; without it the button is hidden. The listener is
        // set again on each call and replaces the previous one.
        if (PermissionManager.getInstance().hasPermission("0415")) {
            llAddFlow.setVisibility(View.VISIBLE);
            llAddFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no customer set, the click does nothing.
                    if (customer == null) {
                        return;
                    }
                    // Types 1 and 2 pick different tracking events; any other type is tracked by
                    // neither but still opens the launch screen.
                    if (customer.customerType == 1) {
                        MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_customer_details_switch_to_TAB_quickly_initiate_process);
                    } else if (customer.customerType == 2) {
                        MtaTool.trackCustomKVEvent(MtaPoints.Sign_the_client_customer_details_switch_to_TAB_quickly_add_quickly);
                    }
                    KDLaunchFlowActivity.Builder()
                            .setRequestCode(REQUEST_LAUNCH_FLOW)
                            .setCustomerName(customerName)
                            .setCustomerId(customerId)
                            .start(getActivity());
                }
            });
        } else {
            llAddFlow.setVisibility(View.GONE);
        }
        // Runs on every onCreateView after initUI's manual lookups, so onDestroyView always has an
        // unbinder to release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void getPageData() {
        getData();
    }

    /**
     * Copies the id, name and flow event count from the customer without loading anything;
     * customer.counter must be non-null.
     */
    @Override
    public void setCustomer(Customer customer) {
        this.customer = customer;
        customerId = customer.getId();
        customerName = customer.name;
        totalCount = customer.counter.getFlowEventNum();
    }

    /**
     * Makes the same field updates as setCustomer but fetches nothing, so new data appears only on
     * the next onResume or refresh.
     */
    @Override
    public void reloadWithCustomer(Customer customer) {
        this.customer = customer;
        customerId = customer.getId();
        customerName = customer.name;
        totalCount = customer.counter.getFlowEventNum();
        if (view == null) {
        }

    }

    void initUI() {
        llAddFlow = (LinearLayout) view.findViewById(R.id.ll_add_flow);
        ll_loading = (LoadingLayout) view.findViewById(R.id.loading);
        // The same status is set again on reload before fetching; bindData later replaces it with
        // 1 when the list is empty and 0 when it has records.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(4);
                getPageData();
            }
        });
        // The list is found by its tag, not by an id.
        listView_demands = (PullToRefreshListView) view.findViewWithTag("listView_fragment_kd");
        // BOTH enables the pull-down (first page) and pull-up (no reset) handlers below.
        listView_demands.setMode(PullToRefreshBase.Mode.BOTH);
        listView_demands.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to the first page and fetches again, so returning from the launch or
        // submit screens shows current data.
        paginationX.setFirstPage();
        getData();
    }

    /**
     * Requests whatever page index paginationX reports, with its page size. After setFirstPage
     * that is the first page; after a pull-up it is the index paginationX moves to next.
     */
    private void getData() {
        HashMap<String, Object> prarms = new HashMap<>();
        prarms.put("pageIndex", paginationX.getShouldLoadPageIndex());
        prarms.put("pageSize", paginationX.getPageSize());

        KDService.getCustomerFlowList(customerId, prarms)
                .subscribe(new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>() {

                    @Override
                    public void onNext(PaginationX<KDFlowListModel> t) {
                        paginationX.loadRecords(t);
                        // The server's totalRecords, not the count loaded so far, becomes
                        // totalCount and is passed to the parent listener.
                        totalCount = t.totalRecords;
                        notifyTotalCountChange();
                        bindData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner. The error state is 4 when nothing has loaded yet and
                        // 2 when earlier records are still shown, so a failed pull-up keeps the
                        // list on screen.
                        listView_demands.onRefreshComplete();
                        LoyoErrorChecker.checkLoyoError(e,
                                paginationX.isEmpty() ? 4 : 2,
                                ll_loading);
                    }
                });
    }

    private void bindData() {
        // A customer in state 2 loses the add button even with permission; customer must be
        // non-null by the time data arrives.
        if (customer.state == 2) {
            llAddFlow.setVisibility(View.GONE);
        }
        listView_demands.onRefreshComplete();
        if (paginationX.isEmpty()) {
            ll_loading.setStatus(1);
        } else {
            ll_loading.setStatus(0);
            // The adapter is created on the first non-empty result and reused afterwards;
            // notifyDataSetChanged makes the list read its counts from paginationX again.
            if (adapter == null) {
                adapter = new ListAdapter();
                listView_demands.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Has no page reset, so the request uses the next index paginationX reports.
        getData();
    }

    @Override
    public void onFinishFlow(KDFlowListModel flow) {
        // The hud is handed to the subscriber; on success only this flow is marked finished and
        // redrawn, without reloading the list.
        showLoading2("");
        KDService.updateFlowStatus(flow.id, 1)
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
                    @Override
                    public void onNext(KDFlowDetailModel kdFlowDetailModel) {
                        flow.status = FlowStatus.FINISH;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFinishEvent(KDEventListModel event) {
        // Opens the submit screen with request code 100 and type 1, passing the click session id
        // kept by ListItemClickAction.
        KDSubmitActivity.builder()
                .setEventId(event.id)
                .setSession(ListItemClickAction.getClickSessionId())
                .setType(1)
                .start(getActivity(), 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The popups are held statically on ListItemClickAction, so they are dismissed here when
        // this view is destroyed.
        if (ListItemClickAction.kdFollowUpDetailPopWin != null) {
            ListItemClickAction.kdFollowUpDetailPopWin.dismiss();
        }
        if (ListItemClickAction.kdSignInDetailPopWin != null) {
            ListItemClickAction.kdSignInDetailPopWin.dismiss();
        }
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is the number of records loaded so far, not totalRecords.
            return paginationX.getLoadedTotalRecords();
        }

        @Override
        public Object getItem(int position) {
            return paginationX.getRecords().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KDFlowListModel item = paginationX.getRecords().get(position);
            KDListItemVIewHolder viewHolder;
            // The holder is stored in the row's tag and fetched again when the row view is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.kd_list_item, parent, false);
                viewHolder = new KDListItemVIewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (KDListItemVIewHolder) convertView.getTag();
            }
            viewHolder.bindMyExeFlowDataFromCustomerModule(item, position);
            // Set on every bind so a reused holder's finish callbacks reach this fragment.
            viewHolder.actionListener = KDFragment.this;
            Global.SetTouchView(viewHolder.itemView);
            viewHolder.itemView.setOnClickListener(
                    ListItemClickAction.getInstanceForFlow(getActivity(), view, item, null));
            return convertView;
        }
    }
}
