package com.mirevik.oa.v2.service.api;

import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.service.model.OrganizationModel;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 组织架构
 */
public interface IOrganization {

    /**
     * 全部部门和成员
     */
    @GET("api/v2/organization/all")
    Observable<BaseResponse<OrganizationModel>> getOrganization();
}
