/*
 * Lists customers from the "shared" endpoint with recycleType 0, sorted by the recycledAt field.
 * initDate builds the adapter, resets paging to the first page and loads. getData adds paging and
 * sort values to the shared params map and passes results to the base class's success or fail.
 * Picking a row removes it locally and updates the total, without reloading.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.view.View;

import com.mirevik.oa.v2.activityui.customer.adapter.CommCustomerAdapter;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

public class CommCustomerFragment extends BaseCustomerFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, this becomes the sort field that getData sends on each
        // request.
        field = "recycledAt";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initFilterParams() {
        // Puts the recycleType filter into the same params map that getData fills in later.
        params.put("recycleType", 0);
    }

    @Override
    protected void initDate() {
        adapter = new CommCustomerAdapter((BaseActivity) getActivity(), mPagination.getRecords(),
                new CommCustomerAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        itemClick(position);
                    }
                });
        ((CommCustomerAdapter) adapter).setOnPickedCustomerListener(new CommCustomerAdapter.OnPickCustomerListenser() {
            @Override
            public void onPicked(int position) {
                // Positions at or past the total count are ignored. For example, with a total of
                // 5, position 5 returns without any change.
                if (position >= mPagination.getTotalRecords())
                    return;
                mPagination.getRecords().remove(position);
                // The total is lowered by one so that the count display and paging stay in line
                // with the removed record.
                mPagination.setTotalRecords(mPagination.getTotalRecords() - 1);
                if (mPagination.isEmpty()) {
                    // When nothing is left, the loading layout gets status 1 instead of a count
                    // refresh.
                    ll_loading.setStatus(1);
                } else {
                    mPagination.notifyNumTextRefrsh();
                }
                adapter.notifyDataSetChanged();
            }
        });
        mLoyoRecyclerView.setAdapter(adapter);
        // Paging is reset first so that getShouldLoadPageIndex returns the first page for this
        // initial load.
        mPagination.setFirstPage();
        getData();
    }

    @Override
    protected void getData() {
        // These put calls overwrite the previous values in the shared map on every load, so each
        // request carries the current page and sort.
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        params.put("field", field);
        params.put("order", order);
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so results that
        // arrive later are not delivered.
        CustomerService.getCustomers("shared", params)
                .compose(this.<PaginationX<Customer>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<Customer>>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(PaginationX<Customer> customerModelPagination) {
                        success(customerModelPagination);
                    }
                });
    }
}
