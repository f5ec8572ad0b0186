package com.mirevik.oa.v2.customermanagement.fragment;

import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import io.reactivex.Observable;

/**
 * 我负责的客户（listType 1 开发客户，2 签约客户）
 */
public class MyResponFragment extends BaseCustomerFragment {

    @Override
    protected void getData() {
        putPageParams();
        Observable<PaginationX<Customer>> observable = listType == 2
                ? CustomerService.getOwnSignedCustomers(params)
                : CustomerService.getMyCustomers("dev", params);
        observable.compose(this.<PaginationX<Customer>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<Customer>>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(PaginationX<Customer> pagination) {
                        success(pagination);
                    }
                });
    }
}
