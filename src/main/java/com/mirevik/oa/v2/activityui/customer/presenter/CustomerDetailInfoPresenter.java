/*
 * Interface for a presenter working on a customer: deleting or moving one by id, showing an edit
 * menu, checking a phone value, payment settings, a membership check on a Customer, and loading
 * data. Only isMenber returns a value. Every other method is void, so any result has to reach
 * callers by a route outside these signatures.
 */
package com.mirevik.oa.v2.activityui.customer.presenter;

import android.app.Activity;

import com.mirevik.oa.v2.activityui.customer.model.Customer;

public interface CustomerDetailInfoPresenter {

    /**
     * 删除客户
     */
     void  delete(String id);

    /**
     *  显示编辑菜单
     */
    void  showEditPopu(Activity activity);

    /**
     *移动到公海
     */
    void  toPublic(String id);

    /**
     *  是否有联系方式
     */
    void  isMobile(Activity activity,String tel,int type,String customerId);

    /**
     *回款计划设置
     */
    void  paymentSet(Activity activity, String id, int status, String name);

    /**
     *是否是公海成员
     */
    boolean  isMenber(Customer customer);

    /**
     *获取数据
     */
    void getData(String customerId);

    /**
     *获取干系人的权限
     */
    void  getMembersRoot();
}
