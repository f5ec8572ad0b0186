/*
 * Filters customer status and tag entries into a new list, keeping input order, using a tagsType
 * and a filterType fixed at construction.
 */
package com.mirevik.oa.v2.cache.config.transfer;

import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigTransfer;

import java.util.ArrayList;

/**
 *新建客户选择客户状态和标签
 *
 * tagsType=3 时去掉 code=101 且 type=1 的项
 * 其余按 tagsType 过滤 type，按 filterType 过滤 code=101（1：只保留，2：排除）
 */

public class CustomerStatusOrTagsTransfer implements LoyoConfigTransfer<ArrayList<CustomerStatusModel>, ArrayList<CustomerStatusModel>>{

    private Integer filterType;
    private Integer tagsType;
    public CustomerStatusOrTagsTransfer(Integer filterType , Integer tagsType){
        this.filterType = filterType;
        this.tagsType = tagsType;
    }
    @Override
    public ArrayList<CustomerStatusModel> transfer(ArrayList<CustomerStatusModel> data) {
        ArrayList<CustomerStatusModel> customerStatusModels = new ArrayList<>();
        for (CustomerStatusModel customerStatusModel : data){
            // With tagsType 3, filterType is ignored and only entries with code 101 and type 1 are
            // removed.
            if (tagsType == 3){
                if (customerStatusModel.code == 101 && customerStatusModel.type == 1){
                    continue;
                }else {
                    customerStatusModels.add(customerStatusModel);
                }
            }else {
                // An entry passes when tagsType is 0 or equals its type, and filterType is 0, or 1
                // with code 101, or 2 with another code. For example, tagsType 2 with filterType 2
                // keeps a type 2 entry with code 5, but drops type 2 code 101 and type 1 code 5;
                // any other filterType drops every entry.
                if ( !((tagsType == 0 || customerStatusModel.type == tagsType) && ((filterType == 0) || (filterType == 1 && 101 == customerStatusModel.code) || (filterType == 2 && 101 != customerStatusModel.code)))){
                    continue;
                }
                customerStatusModels.add(customerStatusModel);
            }
        }
        return customerStatusModels;
    }
}
