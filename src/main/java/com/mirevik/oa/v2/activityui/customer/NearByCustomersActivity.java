package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.activityui.signin.bean.SigninSelectCustomer;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customview.NoScrollViewpager;
import com.mirevik.oa.v2.customview.PagerSlidingTabStrip;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.LocationUtilGD;

import java.util.HashMap;

/**
 * 附近客户：先定位，再按距离列出有权限查看的开发客户、签约客户；右上角在地图上看当前位置。
 */
public class NearByCustomersActivity extends BaseActivity {

    ImageView imgBack;
    LinearLayout layout_back;
    TextView tv_title;
    TextView tvEdit;
    ImageView iv_submit;
    PagerSlidingTabStrip tabs;
    NoScrollViewpager pager;

    /**
     * Index 0 holds customer type 1 (development), index 1 type 2 (signed). The location callbacks
     * loop over this array, so it must point at the fragments that are actually attached.
     */
    private final NearByListFragment[] fragments = new NearByListFragment[2];
    private double latitude;
    private double longitude;
    private String address;
    private boolean located;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_customers);
        ButterKnife.bind(this);
        tv_title.setText("附近客户");
        fragments[0] = NearByListFragment.newInstance(1);
        fragments[1] = NearByListFragment.newInstance(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the adapter can return the fragment the FragmentManager
                // restored, without calling getItem. Storing it here sends location results to the
                // visible fragment and not to an unattached one whose view is never created.
                NearByListFragment fragment = (NearByListFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "开发客户" : "签约客户";
            }
        });
        tabs.setViewPager(pager);
        // Started last, once both array slots are filled, because the callbacks call into every
        // fragment.
        locate();
    }

    /**
     * 定位后通知两个列表按该位置查询
     */
    void locate() {
        tvEdit.setText("定位中…");
        new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDFailed() {
                // Keeps previewOnMap from opening the map before coordinates are set.
                located = false;
                tvEdit.setText("定位失败");
                for (NearByListFragment fragment : fragments) {
                    fragment.locationFailed();
                }
            }

            @Override
            public void OnLocationGDSucessed(String addr, double lng, double lat, String city) {
                located = true;
                address = addr;
                longitude = lng;
                latitude = lat;
                tvEdit.setText("");
                for (NearByListFragment fragment : fragments) {
                    // Longitude comes first: lng 116.4 and lat 39.9 give "116.4,39.9".
                    fragment.setPosition(lng + "," + lat);
                }
            }

            @Override
            public void onPermissionDenied() {
                // A denied permission shows the same retry state as a failed fix.
                OnLocationGDFailed();
            }
        });
    }

    void back() {
        onBackPressed();
    }

    void previewOnMap() {
        // latitude and longitude stay 0 until the first successful fix.
        if (!located) {
            Toast("还没有定位到当前位置");
            return;
        }
        Intent intent = new Intent(this, MapSingleView.class);
        intent.putExtra("la", latitude);
        intent.putExtra("lo", longitude);
        intent.putExtra("address", address);
        intent.putExtra("title", "我的位置");
        startActivity(intent);
    }

    /**
     * 一种客户的附近列表
     */
    public static class NearByListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

        private static final String KEY_TYPE = "customerType";

        /**
         * 20 records per page.
         */
        private final PaginationX<SigninSelectCustomer> pagination = new PaginationX<>(20);
        private LoadingLayout loadingLayout;
        private LoyoRecyclerView recyclerView;
        private String position;
        private boolean failed;

        public static NearByListFragment newInstance(int customerType) {
            NearByListFragment fragment = new NearByListFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_TYPE, customerType);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_customer_tab_list, container, false);
            // The shared list layout's add button has no use on this screen.
            view.findViewById(R.id.layout_add).setVisibility(View.GONE);
            loadingLayout = view.findViewById(R.id.ll_loading);
            loadingLayout.setEmptyText("附近没有客户");
            loadingLayout.setOnReloadListener(v -> {
                // A null position means location never succeeded, so reload retries locating
                // instead of querying. This cast assumes the host is NearByCustomersActivity.
                if (position == null) {
                    ((NearByCustomersActivity) getActivity()).locate();
                } else {
                    onRefresh();
                }
            });
            recyclerView = view.findViewById(R.id.lv_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Empty and error states are shown by loadingLayout, not by the list.
            recyclerView.setEmptyView(null);
            recyclerView.setAdapter(new NearAdapter());
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            // The location result can arrive before or after the view exists, so this replays
            // whichever state was stored.
            if (position != null) {
                onRefresh();
            } else if (failed) {
                showLocationFailed();
            } else {
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
            return view;
        }

        /**
         * Before onCreateView runs, only the position is stored, and onCreateView then starts the
         * first load.
         */
        void setPosition(String position) {
            this.position = position;
            failed = false;
            if (recyclerView != null) {
                onRefresh();
            }
        }

        /**
         * An earlier position is kept, so a reload after a later failure queries that old position
         * again instead of relocating.
         */
        void locationFailed() {
            failed = true;
            if (loadingLayout != null) {
                showLocationFailed();
            }
        }

        private void showLocationFailed() {
            loadingLayout.setErrorText("定位失败，点击重试");
            loadingLayout.setStatus(LoadingLayout.Error);
        }

        private void getData() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("position", position);
            params.put("customerType", getArguments().getInt(KEY_TYPE));
            params.put("pageIndex", pagination.getShouldLoadPageIndex());
            params.put("pageSize", pagination.getPageSize());
            CustomerService.getNearMePermissionCustomers(params)
                    .compose(this.<PaginationX<SigninSelectCustomer>>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<PaginationX<SigninSelectCustomer>>(loadingLayout) {
                        @Override
                        public void onNext(PaginationX<SigninSelectCustomer> page) {
                            // Both indicators are stopped, whichever gesture started the request.
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            // Only an empty page after the first marks the end of the list. An
                            // empty first page shows the empty state instead.
                            boolean more = page.getPageIndex() > 1;
                            pagination.loadRecords(page);
                            if (more && (page.getRecords() == null || page.getRecords().isEmpty())) {
                                recyclerView.setNoMore(true);
                            }
                            loadingLayout.setStatus(pagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            super.onError(e);
                        }
                    });
        }

        @Override
        public void onRefresh() {
            // The full-screen loading state is shown only when nothing is listed yet. A
            // pull-to-refresh keeps the current list on screen.
            if (pagination.isEmpty()) {
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
            // This must come before getData so the request asks for the first page.
            pagination.setFirstPage();
            getData();
        }

        @Override
        public void onLoadMore() {
            getData();
        }

        private class NearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_tab_record, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Held final so the click listener opens this row's customer.
                final SigninSelectCustomer customer = pagination.getRecords().get(position);
                ((TextView) holder.itemView.findViewById(R.id.record_title)).setText(customer.name);
                ((TextView) holder.itemView.findViewById(R.id.record_status)).setText(
                        TextUtils.isEmpty(customer.distanceStr) ? "" : customer.distanceStr);
                ((TextView) holder.itemView.findViewById(R.id.record_content)).setText(
                        TextUtils.isEmpty(customer.address) ? "无地址" : customer.address);
                // The shared row layout's time field is not used for nearby customers.
                holder.itemView.findViewById(R.id.record_time).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                    intent.putExtra(CustomerDetailActivity.KEY_ID, customer.id);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return pagination.getRecords().size();
            }
        }
    }
}
