package com.mirevik.oa.v2.activityui.contact.api;

import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.ArrayList;

import io.reactivex.Observable;

public class ContactRoleService {

    /**
     * 联系人角色列表
     */
    public static Observable<ArrayList<ContactsRoleModel>> getContactRoles() {
        // IContactRole emits lists wrapped in BaseResponse while this method returns bare lists.
        // applySchedulers must therefore also unwrap the response.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IContactRole.class)
                .getContactRoles()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }
}
