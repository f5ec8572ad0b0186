/*
 * Pairs a customer list tab type with a flag saying whether that tab is hidden.
 */
package com.mirevik.oa.v2.customermanagement.model;

import com.mirevik.oa.v2.customermanagement.common.CustomerTabType;

/**
 * 客户列表Tab配置模型
 */

public class CustomerTabSettingModel {

    public boolean hidden;
    public CustomerTabType customerTabType;


    /**
     * Always starts the tab as visible. For example, getInstance(t) gives hidden=false and
     * customerTabType=t, and a null t is stored as null.
     */
    public static CustomerTabSettingModel getInstance(CustomerTabType customerTabType) {
        CustomerTabSettingModel customerTabSettingModel = new CustomerTabSettingModel();
        customerTabSettingModel.hidden = false;
        customerTabSettingModel.customerTabType = customerTabType;

        return customerTabSettingModel;
    }
}
