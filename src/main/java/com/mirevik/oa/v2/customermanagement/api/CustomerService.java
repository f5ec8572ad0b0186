package com.mirevik.oa.v2.customermanagement.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.ContactCallNums;
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRepeatList;
import com.mirevik.oa.v2.activityui.customer.model.MembersRoot;
import com.mirevik.oa.v2.activityui.customer.model.NeedAddContact;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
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
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户相关接口（ICustomer）的静态封装：每次调用以 CRM 地址新建 Retrofit；
 * BaseResponse 的结果经 applySchedulers 拆出 data，其余只切换线程。
 */
public class CustomerService {

    /**
     * 给客户添加联系人
     */
    public static Observable<Contact> addContact(String id, HashMap<String, Object> contacts) {
        // Each wrapper builds a new ICustomer proxy; NetworkConfig.baseUrlOfCRM is read on every
        // call, so a changed address applies to the next request. The type argument on compose
        // must match the returned Observable's element type or the code does not compile.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .addContact(id, contacts)
                .compose(RetrofitAdapterFactory.<Contact>compatApplySchedulers());
    }

    /**
     * 删除客户对应id的联系人
     */
    public static Observable<Contact> deleteContact(String id, String contactId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .deleteContact(id, contactId)
                .compose(RetrofitAdapterFactory.<Contact>compatApplySchedulers());
    }

    /**
     * 修改客户对应id的联系人
     */
    public static Observable<Contact> updateContact(String id, String contactId, HashMap<String, Object> contacts) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .updateContact(id, contactId, contacts)
                .compose(RetrofitAdapterFactory.<Contact>compatApplySchedulers());
    }

    /**
     * 删除客户详情
     */
    public static Observable<Customer> delete(String id, boolean delAct) {
        // delAct is forwarded unchanged.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .delete(id, delAct)
                .compose(RetrofitAdapterFactory.<Customer>compatApplySchedulers());
    }

    /**
     * 客户 放回公海
     */
    public static Observable<Customer> toPublic(String id) {
        // This overload emits Customer through compatApplySchedulers; the one taking a map emits
        // Object through applySchedulers, so callers get different types from the two.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .toPublic(id)
                .compose(RetrofitAdapterFactory.<Customer>compatApplySchedulers());
    }

    /**
     * 客户 放回公海（附带参数）
     */
    public static Observable<Object> toPublic(String id, HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .toPublic(id, map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 客户 设置为默认联系人
     */
    public static Observable<Contact> setDefaultContact(String id, String contactId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .setDefaultContact(id, contactId)
                .compose(RetrofitAdapterFactory.<Contact>compatApplySchedulers());
    }

    /**
     * 判断是否显示查重按钮
     */
    public static Observable<ArrayList<PropertyModel>> getIsShowCheckRepeatButton() {
        // Emits a list of PropertyModel rather than a flag; the caller decides visibility from it.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getIsShowCheckRepeatButton()
                .compose(RetrofitAdapterFactory.<ArrayList<PropertyModel>>compatApplySchedulers());
    }

    /**
     * 判断是否必须联系人
     */
    public static Observable<NeedAddContact> getIsMustAddContact() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getIsMustAddContact()
                .compose(RetrofitAdapterFactory.<NeedAddContact>compatApplySchedulers());
    }

    /**
     * 得到客户相关联的所有的联系人
     */
    public static Observable<Customer> getCustomerContacts(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getCustomerContacts(id)
                .compose(RetrofitAdapterFactory.<Customer>compatApplySchedulers());
    }

    /**
     * 客户-标签更新
     */
    public static Observable<Object> updateCustomerTag(String id, ArrayList<NewTag> newTagse) {
        // The tag list is sent as given, an empty list included.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .updateCustomerTag(id, newTagse)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 获取所有的联系人
     */
    public static Observable<XPagination<ContactInfo>> getAllContacts(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getAllContacts(id, parameter)
                .compose(RetrofitAdapterFactory.<XPagination<ContactInfo>>applySchedulers());
    }

    /**
     * 查询变更记录
     */
    public static Observable<XPagination<ChangeRecord>> getChangeRecords(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getChangeRecords(id, parameter)
                .compose(RetrofitAdapterFactory.<XPagination<ChangeRecord>>applySchedulers());
    }

    /**
     * 查询分支机构
     */
    public static Observable<XPagination<BusinessBranchOrgList>> getBranchOrgs(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getBranchOrgs(id, parameter)
                .compose(RetrofitAdapterFactory.<XPagination<BusinessBranchOrgList>>applySchedulers());
    }

    /**
     * 查询股东信息
     */
    public static Observable<XPagination<ShareholderInfo>> getShareHolderList(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getShareHolderList(id, parameter)
                .compose(RetrofitAdapterFactory.<XPagination<ShareholderInfo>>applySchedulers());
    }

    /**
     * 查询企业年报
     */
    public static Observable<XPagination<BusinessReportList>> getReportList(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getReportList(id, parameter)
                .compose(RetrofitAdapterFactory.<XPagination<BusinessReportList>>applySchedulers());
    }

    /**
     * 查询年报详情
     */
    public static Observable<AnnualReportDetail> getAnnualReportDetail(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getAnnualReportDetail(id)
                .compose(RetrofitAdapterFactory.<AnnualReportDetail>applySchedulers());
    }

    /**
     * Contact phone list; no customer id is passed, so the whole query lives in the parameter map.
     */
    public static Observable<ArrayList<ContactPhone>> getContactPhones(HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getContactPhones(parameter)
                .compose(RetrofitAdapterFactory.<ArrayList<ContactPhone>>applySchedulers());
    }

    /**
     * 联系人号码分页列表
     */
    public static Observable<XPagination<ContactCallNums>> getContactsCalls(HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getContactsCalls(parameter)
                .compose(RetrofitAdapterFactory.<XPagination<ContactCallNums>>applySchedulers());
    }

    /**
     * 获取失败原因
     */
    public static Observable<ArrayList<CommonTag>> getLoseReasons() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getLoseReasons()
                .compose(RetrofitAdapterFactory.<ArrayList<CommonTag>>compatApplySchedulers());
    }

    /**
     * 获取我签到的客户列表
     */
    public static Observable<PaginationX<Customer>> getOwnSignedCustomers(Map<String, Object> parameters) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getOwnSignedCustomers(parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 获取我的客户列表
     */
    public static Observable<PaginationX<Customer>> getMyCustomers(String type, Map<String, Object> parameters) {
        // type is passed as its own argument alongside the map; the signed-customer queries take
        // only the map.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getMyCustomers(type, parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 获取团队的客户
     */
    public static Observable<PaginationX<Customer>> getTeamSignedCustomers(Map<String, Object> parameters) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getTeamSignedCustomers(parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 获取相关的客户
     */
    public static Observable<PaginationX<Customer>> getMemberCustomers(String type, Map<String, Object> parameters) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getMemberCustomers(type, parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 获取签到过的相关客户(我参与的客户)
     */
    public static Observable<PaginationX<Customer>> getLinkSignedCustomers(Map<String, Object> parameters) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getLinkSignedCustomers(parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 获取所有的客户
     */
    public static Observable<PaginationX<Customer>> getCustomers(String type, Map<String, Object> parameters) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getCustomers(type, parameters)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 修改负责人
     */
    public static Observable<Object> transfer(Map<String, Object> map) {
        // The map is passed on as is; this method adds nothing to it.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .transfer(map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 转为
     */
    public static Observable<Object> transferCustomer(String type, Map<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .transferCustomer(type, map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 客户 获取我的权限客户列表
     */
    public static Observable<PaginationX<Customer>> getMyPermissionCustomers(Map<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getMyPermissionCustomers(map)
                .compose(RetrofitAdapterFactory.<PaginationX<Customer>>applySchedulers());
    }

    /**
     * 客户 获取我的权限客户列表 - 搜索客户
     */
    public static Observable<PaginationX<SigninSelectCustomer>> getNearMePermissionCustomers(Map<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getNearMePermissionCustomers(map)
                .compose(RetrofitAdapterFactory.<PaginationX<SigninSelectCustomer>>applySchedulers());
    }

    /**
     * 更新客户状态
     */
    public static Observable<Object> updateCustomerStatus(String customerId, HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .updateCustomerStatus(customerId, map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 客户 批量更改成员
     */
    public static Observable<Object> changeCustomerMembers(Map<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .changeCustomerMembers(map)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 查询客户的重复项
     */
    public static Observable<PaginationX<CustomerRepeatList>> getCustomerDuplicates(Map<String, Object> map) {
        // The public name differs from the ICustomer method it calls, getSerachRepeat.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getSerachRepeat(map)
                .compose(RetrofitAdapterFactory.<PaginationX<CustomerRepeatList>>applySchedulers());
    }

    /**
     * 添加客户,联系人,商机接口使用(接口合并)
     */
    public static Observable<CustomerWrapper> addNewCustomer(Map<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .addNewCustomer(parameter)
                .compose(RetrofitAdapterFactory.<CustomerWrapper>applySchedulers());
    }

    /**
     * 获取目标客户列表
     */
    public static Observable<XPagination<BusinessCompany>> getBusinessCompanyList(HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getBusinessCompanyList(parameter)
                .compose(RetrofitAdapterFactory.<XPagination<BusinessCompany>>applySchedulers());
    }

    /**
     * 解锁联系人
     */
    public static Observable<BaseBean> lockContacts(String id) {
        // Emits BaseBean through compatApplySchedulers, unlike most calls in this class.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .lockContacts(id)
                .compose(RetrofitAdapterFactory.<BaseBean>compatApplySchedulers());
    }

    /**
     * 修改列表负责人
     */
    public static Observable<Object> pickInCustomer(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .pickInCustomer(id)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 查询目标客户详情
     */
    public static Observable<BusinessCompanyDetail> getBusinessCompanyDetail(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getBusinessCompanyDetail(id)
                .compose(RetrofitAdapterFactory.<BusinessCompanyDetail>applySchedulers());
    }

    /**
     * 客户丢公海提醒
     */
    public static Observable<DropRemind> getCustomerDropRemind(String customerId) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getCustomerDropRemind(customerId)
                .compose(RetrofitAdapterFactory.<DropRemind>applySchedulers());
    }

    /**
     * 申请开通服务（type 1 工商查询 2 商务电话）
     */
    public static Observable<Object> approve(int type) {
        // No range check here: any int is forwarded.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .approve(type)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * 得到关联的审批列表
     */
    public static Observable<PaginationX<ApprovalItemModel>> getRelatedApprovalList(String id, HashMap<String, Object> parameter) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getRelatedApprovalList(id, parameter)
                .compose(RetrofitAdapterFactory.<PaginationX<ApprovalItemModel>>compatApplySchedulers());
    }

    /**
     * 编辑客户详情
     */
    public static Observable<Customer> updateCustomer(String customerId, HashMap<String, Object> body) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .updateCustomer(customerId, body)
                .compose(RetrofitAdapterFactory.<Customer>applySchedulers());
    }

    /**
     * 查询目标客户联系人分类
     */
    public static Observable<List<BusinessContactClassify>> getContactClassify(String id, int pageSize) {
        // pageSize is forwarded as its own argument; the result is a plain List, not a paginated
        // wrapper.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getContactClassify(id, pageSize)
                .compose(RetrofitAdapterFactory.<List<BusinessContactClassify>>applySchedulers());
    }

    /**
     * 客户成员是否可编辑的配置
     */
    public static Observable<MembersRoot> getMembersRoot() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getMembersRoot()
                .compose(RetrofitAdapterFactory.<MembersRoot>compatApplySchedulers());
    }

    /**
     * 回复跟进内容
     */
    public static Observable<CustomerFollowUpmodel> commitFollowContent(HashMap<String, Object> body) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .commitFollowContent(body)
                .compose(RetrofitAdapterFactory.<CustomerFollowUpmodel>applySchedulers());
    }

    /**
     * 查询客户详情
     */
    public static Observable<Customer> getCustomerDetailById(String id) {
        // Calls getCustomerById on ICustomer.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getCustomerById(id)
                .compose(RetrofitAdapterFactory.<Customer>applySchedulers());
    }

    /**
     * 查询客户下订单
     */
    public static Observable<PaginationX<OrderListItem>> getCutomerOrder(String id, HashMap<String, Object> parameter) {
        // Uses compatApplySchedulers, unlike the other PaginationX customer lists, which use
        // applySchedulers.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ICustomer.class)
                .getCutomerOrder(id, parameter)
                .compose(RetrofitAdapterFactory.<PaginationX<OrderListItem>>compatApplySchedulers());
    }
}
