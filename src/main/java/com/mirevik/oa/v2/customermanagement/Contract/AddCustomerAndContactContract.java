/*
 * Declares the view and presenter roles for the screen that adds a customer together with
 * contacts. Presenter methods issue the requests, such as customer statuses by subType, whether a
 * contact is required, repeat-check properties, and the customer and contact property lists. View
 * methods receive the results. addCustomer passes a LoyoProgressHUD that addCustomerSuccess
 * receives again, together with the resulting CustomerWrapper.
 */
package com.mirevik.oa.v2.customermanagement.Contract;

import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.NeedAddContact;
import com.mirevik.oa.v2.base.mvp2.IBaseView;
import com.mirevik.oa.v2.base.mvp2.IPresenter;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.customermanagement.model.CustomerWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public interface AddCustomerAndContactContract {
    interface View extends IBaseView {

        void getDefaultCustomerStatusSuccess(ArrayList<CustomerStatusModel> arrayList);
        void getIsMustAddContactSuccess(NeedAddContact needAddContact);
        void getIsCheckRepeatSuccess (ArrayList<PropertyModel> properties);
        void addCustomerSuccess(CustomerWrapper customerWrapper, LoyoProgressHUD hud);
        void getCustomerPropertyListSuccess(ArrayList<PropertyModel> properties);
        void getContactPropertyListSuccess(ArrayList<PropertyModel> properties);
    }

    interface Presenter extends IPresenter {
        void getDefaultCustomerStatus(int subType);
        void isMustAddContact();
        void getIsCheckRepeat();
        //创建客户
        void addCustomer(HashMap<String,Object> params, LoyoProgressHUD hud,String avatarId);
        //请求客户属性列表
        void getCustomerPropertyList();
        //请求联系人属性列表
        void getContactPropertyList();
    }
}
