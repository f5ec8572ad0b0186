/*
 * Describes the customer module's HTTP API as a Retrofit service: customer records and their
 * contacts, tags, status and owners, customer list queries, the shared customer pool, company
 * lookups (contacts, change records, branches, shareholders, annual reports), call logs,
 * follow-ups, sign-ins, approvals and orders. The interface holds no state or logic. Retrofit
 * builds a proxy from it, and every relative path is resolved against that Retrofit instance's
 * base URL. Every method returns an RxJava 2 Observable, so a registered RxJava 2 call adapter is
 * required, and no request is sent until something subscribes. Each new subscription sends the
 * request again. Results come back in one of four shapes: wrapped in BaseResponse, as bare models
 * or lists, in a PaginationX page or in an XPagination page, so callers must unwrap each method
 * according to its declared type.
 */
package com.mirevik.oa.v2.customermanagement.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.ContactCallNums;
import com.mirevik.oa.v2.activityui.customer.model.ContactLeftExtras;
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerExtraData;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRepeatList;
import com.mirevik.oa.v2.activityui.customer.model.Industry;
import com.mirevik.oa.v2.activityui.customer.model.MembersRoot;
import com.mirevik.oa.v2.activityui.customer.model.NearCount;
import com.mirevik.oa.v2.activityui.customer.model.NeedAddContact;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.activityui.customer.model.Product;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.other.model.Tag;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninPictures;
import com.mirevik.oa.v2.activityui.signin.bean.SigninSelectCustomer;
import com.mirevik.oa.v2.activityui.wfinstance.bean.ApprovalItemModel;
import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.customermanagement.model.AnnualReportDetail;
import com.mirevik.oa.v2.customermanagement.model.BusinessBranchOrgList;
import com.mirevik.oa.v2.customermanagement.model.BusinessCompany;
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail;
import com.mirevik.oa.v2.customermanagement.model.BusinessContactClassify;
import com.mirevik.oa.v2.customermanagement.model.BusinessReportList;
import com.mirevik.oa.v2.customermanagement.model.ChangeRecord;
import com.mirevik.oa.v2.customermanagement.model.ContactInfo;
import com.mirevik.oa.v2.customermanagement.model.CustomerWrapper;
import com.mirevik.oa.v2.customermanagement.model.DropRemind;
import com.mirevik.oa.v2.customermanagement.model.ShareholderInfo;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ICustomer {

    /**
     * 得到所有的标签，如果不传任何条件，则获取所有的标签
     *
     * @param args 条件和，页面的大小
     * @return 返回结果
     */
    @GET("api/v2/customer/tags")
    Observable<ArrayList<Tag>> GetTags(@QueryMap HashMap<String, Object> args);

    /**
     * 给客户添加联系人
     *
     * @param id       客户id
     * @param contacts 联系人内容 parameter
     * @return 返回结果
     */
    @POST("api/v2/customer/contact/{id}")
    Observable<Contact> addContact(@Path("id") String id,
                                   @Body HashMap<String, Object> contacts);

    /**
     * 删除客户对应id的联系人
     *
     * @param id        客户id
     * @param contactId 联系人id
     * @return 返回结果
     */
    @DELETE("api/v2/customer/{id}/contact/{consid}")
    Observable<Contact> deleteContact(@Path("id") String id,
                                      @Path("consid") String contactId);

    /**
     * 修改客户对应id的联系人
     *
     * @param id        客户id
     * @param contactId 联系人id
     * @param contacts  联系人内容
     * @return 返回结果
     */
    @PUT("api/v2/customer/{id}/contact/{consid}")
    Observable<Contact> updateContact(@Path("id") String id,
                                      @Path("consid") String contactId,
                                      @Body HashMap<String, Object> contacts);


    /**
     * 删除客户详情
     *
     * @param id      客户id
     * @param delAct  是否删除相关动态 parameter
     * @return 删除的结果
     */
    @DELETE("api/v2/customer/{id}")
    Observable<Customer> delete(@Path("id") String id,
                                @Query("delAct") boolean delAct);

    /**
     * 客户 放回公海
     *
     * @param id 客户id
     *           parameter
     * @return 操作的结果
     */
    @PUT("api/v2/customer/{id}/sea")
    Observable<Customer> toPublic(@Path("id") String id);

    /**
     * 客户 放回公海（附带参数）
     *
     * @param id  客户id
     * @param map 参数
     * @return 操作的结果
     */
    @PUT("api/v2/customer/{id}/sea")
    Observable<BaseResponse<Object>> toPublic(@Path("id") String id,
                                              @Body HashMap<String, Object> map);

    /**
     * 客户 设置为默认联系人
     *
     * @param id        客户id
     * @param contactId 联系人id
     * @return 修改的结果
     */
    @PUT("api/v2/customer/{id}/defaultcontact/{consid}")
    Observable<Contact> setDefaultContact(@Path("id") String id,
                                          @Path("consid") String contactId);

    /**
     * 查询客户数量限制
     */
    @GET("api/v2/customer/limit")
    Observable<BaseResponse<Object>> getCustomerLimit(@QueryMap HashMap<String, Object> map);

    // 获取行业信息
    @GET("customer/industry")
    Observable<ArrayList<Industry>> getIndustry();

    // 判断是否显示查重按钮
    @GET("api/v2/checkrepeat/show/button")
    Observable<ArrayList<PropertyModel>> getIsShowCheckRepeatButton();

    //判断是否必须联系人
    @GET("api/v2/config/?key=need_add_contact")
    Observable<NeedAddContact> getIsMustAddContact();

    // 判断添加客户页面是否查重
    @GET("api/v2/checkrepeat")
    Observable<ArrayList<PropertyModel>> getIsCheckRepeat();

    /**
     * 得到客户相关联的所有的联系人
     *
     * @param id 客户id
     * @return 返回联系人的列表
     */
    @GET("api/v2/contact/{customerId}")
    Observable<Customer> getCustomerContacts(@Path("customerId") String id);


    /**
     * 客户-标签更新
     *
     * @param id       客户id
     * @param newTagse 传入到服务器端的新标签的字符串，格式是按照id给传入过去的
     * @return 修改的结果
     */
    @PUT("api/v2/customer/mobile/tag/{id}")
    Observable<BaseResponse<Object>> updateCustomerTag(@Path("id") String id,
                                                       @Body ArrayList<NewTag> newTagse);


    /**
     * 获取所有的联系人
     *
     * @return 返回所有的联系人的json
     */
    @POST("api/v2/jingxiansuo/mobile/company/contactlist/{id}")
    Observable<BaseResponse<XPagination<ContactInfo>>> getAllContacts(@Path("id") String id, @Body HashMap<String, Object> parameter);

    /**
     * 查询变更记录
     * {id}
     * 查询变更记录的id
     *
     * @return 返回变更记录的list
     */
    @GET("api/v2/jingxiansuo/mobile/company/industrialCommercialChange/{id}")
    Observable<BaseResponse<XPagination<ChangeRecord>>> getChangeRecords(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

    /**
     * 查询分支机构
     * {id}
     * 查询分支机构的id
     *
     * @return 返回查询分支机构的list
     */
    @GET("api/v2/jingxiansuo/mobile/company/branchOrgList/{id}")
    Observable<BaseResponse<XPagination<BusinessBranchOrgList>>> getBranchOrgs(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

    /**
     * 查询股东信息
     * {id}
     * 查询股东信息的id
     *
     * @return 返回查询股东信息的list
     */
    @GET("api/v2/jingxiansuo/mobile/company/shareholder/{id}")
    Observable<BaseResponse<XPagination<ShareholderInfo>>> getShareHolderList(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

    /**
     * 查询企业年报
     * {id}
     * 查询企业年报的id
     *
     * @return 返回查询企业年报的list
     */
    @GET("api/v2/jingxiansuo/mobile/company/annualReport/{id}")
    Observable<BaseResponse<XPagination<BusinessReportList>>> getReportList(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

    /**
     * 查询年报详情
     * {id}
     * 年报详情的id
     *
     * @return 返回年报详情
     */
    @GET("api/v2/jingxiansuo/mobile/company/annualReportDetail/{id}")
    Observable<BaseResponse<AnnualReportDetail>> getAnnualReportDetail(@Path("id") String id);


    //=====================拨打电话========================//
    /*得到电话列表*/
    @GET("api/v2/commoncontact/mobile/call/list")
    Observable<BaseResponse<ArrayList<ContactPhone>>> getContactPhones(@QueryMap HashMap<String, Object> parameter);


    /**
     * Returns a page of call records wrapped in BaseResponse and XPagination, unlike
     * getContactPhones, which uses the mobile path and returns a plain list. Each map entry
     * becomes one query parameter, with the value turned into a string by the converter. Retrofit
     * throws an IllegalArgumentException when the request is built if any key or value in the map
     * is null, so callers should leave out empty filters instead of passing null. Paging keys such
     * as page size must be supplied in the map, because this method adds none itself.
     */
    @GET("api/v2/commoncontact/call/list")
    Observable<BaseResponse<XPagination<ContactCallNums>>> getContactsCalls(@QueryMap HashMap<String, Object> parameter);

    /**
     * Takes no arguments and returns the contact field list directly, without a BaseResponse
     * wrapper. Any server-side error status therefore arrives as an Observable error from
     * Retrofit, not as a field to check. If the body does not parse into ContactLeftExtras
     * objects, the failure also surfaces through onError.
     */
    @GET("api/v2/contact/fields")
    Observable<ArrayList<ContactLeftExtras>> getContactsField();

    //======================产品==========================//

    /*查询产品列表*/
    @GET("api/v2/product")
    Observable<ArrayList<Product>> getProducts();

    /**
     * 查询客户列表
     */
    @GET("api/v2/customer/{type}")
    Observable<BaseResponse<PaginationX<Customer>>> searchCustomers(@Path("type") String type, @QueryMap Map<String, Object> map);

    // 获取自己的动态扩展
    @GET("api/v2/properties/")
    Observable<ArrayList<CustomerExtraData>> getDynamic(@QueryMap HashMap<String, Object> parameter);

    /**
     * Sends the cancel as a GET with the call log id placed in the path. By default Retrofit
     * percent-encodes the path value, so a slash inside the id becomes %2F and does not add a new
     * segment. A null callLogId makes Retrofit throw an IllegalArgumentException when the request
     * is built. The result is a BaseResponse whose payload is typed as a String.
     */
    @GET("api/v2/ipvoice/callCancel/{callLogId}")
    Observable<BaseResponse<String>> cancelCallBack(@Path("callLogId") String callLogId);

    // 获取失败原因
    @GET("api/v2/losereason/")
    Observable<ArrayList<CommonTag>> getLoseReasons();

    //------------------------------ 客户列表页面API------------------------------//
    // 获取我签到的客户列表
    @POST("api/v2/customer/own/sign/mobile")
    Observable<BaseResponse<PaginationX<Customer>>> getOwnSignedCustomers(@Body Map<String, Object> parameters);

    // 获取附近客户
    @GET("api/v2/customer/{type}")
    Observable<BaseResponse<NearCount>> getNearbySelfCustomerCount(@Path("type") String type, @Query("position") String position, @Query("customerType") String customerType);

    // 获取我的客户列表
    @POST("api/v2/customer/own/mobile/{type}")
    Observable<BaseResponse<PaginationX<Customer>>> getMyCustomers(@Path("type") String type, @Body Map<String, Object> parameters);

    // 获取团队的客户
    @POST("api/v2/customer/team/sign/mobile")
    Observable<BaseResponse<PaginationX<Customer>>> getTeamSignedCustomers(@Body Map<String, Object> parameters);

    // 获取相关的客户
    @POST("api/v2/customer/link/mobile/{type}")
    Observable<BaseResponse<PaginationX<Customer>>> getMemberCustomers(@Path("type") String type, @Body Map<String, Object> parameters);

    // 获取签到过的相关客户(我参与的客户)
    @POST("api/v2/customer/link/sign/mobile")
    Observable<BaseResponse<PaginationX<Customer>>> getLinkSignedCustomers(@Body Map<String, Object> parameters);

    // 获取所有的客户
    @POST("api/v2/customer/{type}")
    Observable<BaseResponse<PaginationX<Customer>>> getCustomers(@Path("type") String type, @Body Map<String, Object> parameters);

    /**
     * 修改负责人
     */
    @PUT("api/v2/customer/owner")
    Observable<BaseResponse<Object>> transfer(@Body Map<String, Object> map);

    /**
     * 转为
     */
    @POST("api/v2/customer/to/{type}")
    Observable<BaseResponse<Object>> transferCustomer(@Path("type") String type, @Body Map<String, Object> map);

    /**
     * 获取相似客户
     */
    @GET("api/v2/customer/similar")
    Observable<BaseResponse<PaginationX<Customer>>> getAllCustomerExPublic(@QueryMap Map<String, Object> map);

    /**
     * 获取签到条件
     */
    @GET("api/v2/config")
    Observable<SigninPictures> getSetInfo(@QueryMap Map<String, Object> map);

    /**
     * 客户 获取我的权限客户列表
     */
    @GET("api/v2/customer/web/associate")
    Observable<BaseResponse<PaginationX<Customer>>> getMyPermissionCustomers(@QueryMap Map<String, Object> map);

    /**
     * 客户 获取我的权限客户列表 - 搜索客户
     */
    @GET("api/v2/customer/nearme/web/associate")
    Observable<BaseResponse<PaginationX<SigninSelectCustomer>>> getNearMePermissionCustomers(@QueryMap Map<String, Object> map);

    /**
     * 更新客户状态
     *
     * @param customerId 客户ID
     */
    @PUT("api/v2/customer/mobile/status/{id}")
    Observable<BaseResponse<Object>> updateCustomerStatus(@Path("id") String customerId, @Body HashMap<String, Object> map);

    /**
     * 客户 批量更改成员
     */
    @PUT("api/v2/customer/member")
    Observable<BaseResponse<Object>> changeCustomerMembers(@Body Map<String, Object> map);

    /**
     * 查询客户的重复项
     */
    @GET("api/v2/checkrepeat/customerSalesLead/customerNameOrMobile")
    Observable<BaseResponse<PaginationX<CustomerRepeatList>>> getSerachRepeat(@QueryMap Map<String, Object> map);

    /**
     * 添加客户,联系人,商机接口使用(接口合并)
     */
    @POST("api/v2/customer/")
    Observable<BaseResponse<CustomerWrapper>> addNewCustomer(@Body Map<String, Object> parameter);

    /**
     * 获取目标客户列表
     */
    @GET("api/v2/jingxiansuo/mobile/search")
    Observable<BaseResponse<XPagination<BusinessCompany>>> getBusinessCompanyList(@QueryMap HashMap<String, Object> parameter);

    /**
     * 解锁联系人
     */
    @POST("api/v2/jingxiansuo/unlock/contact/{id}")
    Observable<BaseBean> lockContacts(@Path("id") String id);

    /**
     * 修改列表负责人
     */
    @PUT("api/v2/customer/{id}/pick")
    Observable<BaseResponse<Object>> pickInCustomer(@Path("id") String id);

    /**
     * 查询目标客户详情
     */
    @GET("api/v2/jingxiansuo/mobile/company/detail/{id}")
    Observable<BaseResponse<BusinessCompanyDetail>> getBusinessCompanyDetail(@Path("id") String id);

    /**
     * 客户的负责人绑定智能硬件电话
     */
    @POST("api/v2/office/phone")
    Observable<BaseResponse<Object>> bindSmartPhoneRecord(@Body Map<String, Object> paramsMap);


    @GET("api/v2/customer/{id}/recycle_remind")
    Observable<BaseResponse<DropRemind>> getCustomerDropRemind(@Path("id") String customerId);

    @POST("api/v2/approve/{type}")
    Observable<BaseResponse<Object>> approve(@Path("type") int type);

    /**
     * 得到关联的审批列表
     */
    @GET("api/v2/oa/wfinstance/cus/{id}")
    Observable<PaginationX<ApprovalItemModel>> getRelatedApprovalList(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

    /**
     * 编辑客户详情
     */
    @PUT("api/v2/customer/{id}")
    Observable<BaseResponse<Customer>> updateCustomer(@Path("id") String customerId, @Body HashMap<String, Object> body);

    /**
     * 新增跟进记录
     */
    @POST("api/v2/saleactivity/")
    Observable<BaseResponse<CustomerFollowUpmodel>> addSaleactivity(@Body HashMap<String, Object> body);

    /**
     * 查询目标客户联系人分类
     */
    @GET("api/v2/jingxiansuo/mobile/company/contact_aggregates/{id}")
    Observable<BaseResponse<List<BusinessContactClassify>>> getContactClassify(@Path("id") String id, @Query("pageSize") int pageSize);

    /**
     * 新增签到
     */
    @POST("api/v2/visit")
    Observable<BaseResponse<SigninNewListModel>> addSignIn(@Body HashMap<String, Object> body);

    /**
     * 客户成员是否可编辑的配置
     */
    @GET("api/v2/config/?key=cust_member_canedit")
    Observable<MembersRoot> getMembersRoot();

    /**
     * 回复跟进内容
     */
    @POST("api/v2/saleactivity/")
    Observable<BaseResponse<CustomerFollowUpmodel>> commitFollowContent(@Body HashMap<String, Object> body);

    /**
     * 查询客户详情
     */
    @GET("api/v2/customer/new/{id}")
    Observable<BaseResponse<Customer>> getCustomerById(@Path("id") String id);

    /**
     * 查询客户下订单
     */
    @GET("api/v2/order/cus/{id}")
    Observable<PaginationX<OrderListItem>> getCutomerOrder(@Path("id") String id, @QueryMap HashMap<String, Object> parameter);

}
