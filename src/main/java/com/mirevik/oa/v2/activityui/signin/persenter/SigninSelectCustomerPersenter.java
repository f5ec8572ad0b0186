/*
 * Picks a customer: a first search near a latitude and longitude, then pull-down and pull-up
 * loading.
 */
package com.mirevik.oa.v2.activityui.signin.persenter;

import com.mirevik.oa.v2.common.base.BasePersenter;

public interface SigninSelectCustomerPersenter extends BasePersenter
{
    //进来 调用搜索附近的客户的按钮
    void oneGetNearCustomer(double lat, double lng);
    //下拉
    void pullDown();
    //上拉
    void pullUp();
}
