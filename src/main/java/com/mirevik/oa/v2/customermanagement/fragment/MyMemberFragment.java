package com.mirevik.oa.v2.customermanagement.fragment;

import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;

import io.reactivex.Observable;

/**
 * 我参与的客户（listType 1 开发客户，2 签约客户）
 */
public class MyMemberFragment extends BaseCustomerFragment {

    @Override
    protected void getData() {
        // Page parameters are added before the request is built. listType 2 loads signed
        // customers, and any other value loads dev customers.
        putPageParams();
        Observable<PaginationX<Customer>> observable = listType == 2
                ? CustomerService.getLinkSignedCustomers(params)
                : CustomerService.getMemberCustomers("dev", params);
        load(observable);
    }
}
