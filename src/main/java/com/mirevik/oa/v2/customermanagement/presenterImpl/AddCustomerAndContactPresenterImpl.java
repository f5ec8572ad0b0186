/*
 * Backs the add customer and contact screen. Each presenter method starts one request and hands
 * the result to the View callback of the same name. Network requests go through CustomerService,
 * and their Disposables are registered with addSubscriptions so the base presenter can track them.
 * Property lists and default statuses come instead from LoyoConfigCacheManager listeners, which
 * are not registered that way. No method depends on another, so the view can call them in any
 * order.
 */
package com.mirevik.oa.v2.customermanagement.presenterImpl;

import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.NeedAddContact;
import com.mirevik.oa.v2.base.mvp2.BasePresenter;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.customermanagement.Contract.AddCustomerAndContactContract;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.model.CustomerWrapper;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增客户和联系人
 */

public class AddCustomerAndContactPresenterImpl extends BasePresenter<AddCustomerAndContactContract.View> implements AddCustomerAndContactContract.Presenter {

    public AddCustomerAndContactPresenterImpl() {

    }

    @Override
    public void isMustAddContact() {
        // Only onSubscribe and onNext are overridden, so errors and completion go to
        // DefaultLoyoSubscriber's own handling. The view is called only when a value actually
        // arrives.
        CustomerService.getIsMustAddContact().subscribe(new DefaultLoyoSubscriber<NeedAddContact>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // super.onSubscribe runs first, and the Disposable is then kept so the
                // subscription can be disposed together with the presenter's others.
                addSubscriptions(d);
            }

            @Override
            public void onNext(NeedAddContact sign) {
                getView().getIsMustAddContactSuccess(sign);
            }
        });
    }

    @Override
    public void getCustomerPropertyList() {
        // The listener ignores fromCache, modified and e, so the view receives datas whether it
        // came from the cache or alongside an error.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfCustomer,
                new OnCacheDataListener<ArrayList<PropertyModel>>() {
                    @Override
                    public void onData(boolean fromCache, ArrayList<PropertyModel> datas, Long modified, Throwable e) {
                        getView().getCustomerPropertyListSuccess(datas);
                    }
                });
    }

    @Override
    public void getContactPropertyList() {
        // Same flow as the customer property list, but reading the contact property cache key and
        // reporting to the contact callback.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfContact,
                new OnCacheDataListener<ArrayList<PropertyModel>>() {
                    @Override
                    public void onData(boolean fromCache, ArrayList<PropertyModel> datas, Long modified, Throwable e) {
                        getView().getContactPropertyListSuccess(datas);
                    }
                });
    }

    /**
     * 获取是否显示每次保存都需要进行重复性校验
     */
    @Override
    public void getIsCheckRepeat() {
        CustomerService.getIsShowCheckRepeatButton().subscribe(new DefaultLoyoSubscriber<ArrayList<PropertyModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscriptions(d);
            }

            @Override
            public void onNext(ArrayList<PropertyModel> arrayList) {
                getView().getIsCheckRepeatSuccess(arrayList);
            }
        });
    }

    @Override
    public void getDefaultCustomerStatus(int type) {
        // A CustomerStatusOrTagsTransfer built from 1 and the given type turns the cached entry
        // into the list of CustomerStatusModel that is passed on to the view.
        LoyoConfigCacheManager.getInstance().get(true,
                LoyoConfigCacheKey.CustomerStatusOrTags,
                new CustomerStatusOrTagsTransfer(1, type),
                new OnCacheDataListener<ArrayList<CustomerStatusModel>>() {
                    @Override
                    public void onData(boolean fromCache, ArrayList<CustomerStatusModel> datas, Long l, Throwable e) {
                        getView().getDefaultCustomerStatusSuccess(datas);
                    }
                });
    }

    @Override
    public void addCustomer(HashMap<String, Object> map, LoyoProgressHUD hud, String sponsorId) {
        // hud and sponsorId go to the subscriber's constructor. The same hud is then handed to the
        // view together with the created CustomerWrapper, so the view decides what happens to the
        // progress display on success.
        CustomerService.addNewCustomer(map).subscribe(new DefaultLoyoSubscriber<CustomerWrapper>(hud, sponsorId) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscriptions(d);
            }

            @Override
            public void onNext(CustomerWrapper customerWrapper) {
                getView().addCustomerSuccess(customerWrapper, hud);
            }
        });
    }


}
