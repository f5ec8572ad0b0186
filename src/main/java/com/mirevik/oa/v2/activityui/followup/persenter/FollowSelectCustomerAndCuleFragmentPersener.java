/*
 * Presenter contract for a picker of customers, clues and orders, with pull-down and pull-up
 * paging for each list.
 */
package com.mirevik.oa.v2.activityui.followup.persenter;

import com.mirevik.oa.v2.common.base.BasePersenter;

public interface FollowSelectCustomerAndCuleFragmentPersener extends BasePersenter {

    void pullDownCus();
    void pullUpCus();

    void pullDownCule();
    void pullUpCule();
    void pullDownOrder();
    void pullUpOrder();
}
