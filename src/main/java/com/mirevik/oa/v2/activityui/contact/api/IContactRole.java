package com.mirevik.oa.v2.activityui.contact.api;

import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 客户联系人角色
 */
public interface IContactRole {

    /**
     * This is a relative path, resolved against the base URL given to Retrofit (the CRM one in
     * ContactRoleService).
     */
    @GET("api/v2/contact/roles")
    Observable<BaseResponse<ArrayList<ContactsRoleModel>>> getContactRoles();
}
