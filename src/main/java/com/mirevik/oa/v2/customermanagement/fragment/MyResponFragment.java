package com.mirevik.oa.v2.customermanagement.fragment;

import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;

import io.reactivex.Observable;

/**
 * 我负责的客户（listType 1 开发客户，2 签约客户）
 */
public class MyResponFragment extends BaseCustomerFragment {

    @Override
    protected void getData() {
        // Page parameters are added before the request is built. listType 2 loads signed
        // customers, and any other value loads dev customers.
        putPageParams();
        Observable<PaginationX<Customer>> observable = listType == 2
                ? CustomerService.getOwnSignedCustomers(params)
                : CustomerService.getMyCustomers("dev", params);
        load(observable);
    }
}
