/*
 * One presenter serves a picker that can list customers, clues or orders. The type passed to the
 * constructor decides which loader getPageData runs, and each list keeps its own PaginationX, so
 * paging state is never shared between lists. Pull-down resets that list's pagination to the first
 * page and reloads; pull-up reloads at the page index the pagination reports next. Each loader
 * sends a page index, page size and module to its service, then updates the view control's loading
 * layout and hands the result to the matching bind method.
 */
package com.mirevik.oa.v2.activityui.followup.persenter;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowSelectCustomerAndCuleFragmentVControl;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.order.api.OrderService;

import java.util.HashMap;

public class SelectCustomerAndCuleAndOderFragmentPCersener implements FollowSelectCustomerAndCuleFragmentPersener {

    /**
     * The three values accepted for type; any other value makes getPageData load nothing.
     */
    public static final  int SELECT_CUSTOMER = 101;

    public static final  int SELECT_CULE = 102;

    public static final  int SELECT_ORDER = 103;

    /**
     * The constructor always overwrites this default with its argument.
     */
    private  int type = SELECT_CUSTOMER;

    private  FollowSelectCustomerAndCuleFragmentVControl vControl;
    private PaginationX<Customer> paginationXCustomer = new PaginationX<>();
    private PaginationX<ClueListItem> paginationXClue = new PaginationX<>();
    private PaginationX<OrderListItem> paginationXOder = new PaginationX<>();

    private  boolean isPullCus;
    private  boolean isPullClue;
    private String module;

    @Override
    public void bindPageData(Object data) {

    }

    @Override
    public void sendPageData(Object data) {

    }

    /**
     * The view control must expose getLoadingLayout, since the customer loader reads it while
     * subscribing, before any response arrives.
     */
    public SelectCustomerAndCuleAndOderFragmentPCersener(FollowSelectCustomerAndCuleFragmentVControl vControl,int type, String module) {
        this.type = type;
        this.vControl = vControl;
        this.module = module;
    }

    /**
     * Dispatches only on type, so every pull method ends up loading the list that type names,
     * whichever list's pagination it reset.
     */
    @Override
    public void getPageData(Object... args) {
        if (type == SELECT_CUSTOMER){
            getCustomerData();
        }else if (type == SELECT_CULE){
            getCuleData();
        }else if (type == SELECT_ORDER){
            getOrderList();
        }
    }

    private void getCustomerData() {
        HashMap<String,Object> params = new HashMap<>();
        // The index comes from the pagination itself, so after setFirstPage this asks for the
        // first page and otherwise for the page after the last one loaded.
        params.put("pageIndex",paginationXCustomer.getShouldLoadPageIndex());
        params.put("pageSize",paginationXCustomer.getPageSize());
        params.put("module",module);
        LogUtil.d("我的客户查询参数：" + MainApp.gson.toJson(params));
        // Only this subscriber is given the loading layout; the clue and order subscribers are
        // built without it.
        CustomerService.getMyPermissionCustomers(params).subscribe(new DefaultLoyoSubscriber<PaginationX<Customer>>(vControl.getLoadingLayout()){
            @Override
            public void onError(Throwable error) {
                // Returns early when no view control was given, so no layout or bind call is made.
                if (vControl == null){
                    return;
                }
                // The error code depends on existing records: a failure before any page loaded
                // passes 4, while a failure after a page is already shown passes 2.
                LoyoErrorChecker.checkLoyoError(error, paginationXCustomer.isEmpty() ? 4 : 2, vControl.getLoadingLayout());
                vControl.getDataComplete();
            }

            @Override
            public void onNext(PaginationX<Customer> data) {
                if (vControl == null){
                    return;
                }
                // Completion is signalled before records are merged, so the view stops its refresh
                // state even if binding later fails.
                vControl.getDataComplete();
                paginationXCustomer.loadRecords(data);
                // After loadRecords, status 1 is set when the merged list is still empty and 0
                // when it holds records; the check runs on the accumulated list, not just the new
                // page.
                if (paginationXCustomer.isEmpty()){
                    vControl.getLoadingLayout().setStatus(1);
                }else {
                    vControl.getLoadingLayout().setStatus(0);
                }
                // Customers are bound with the whole accumulated pagination, whereas clues and
                // orders are bound with only the page just received.
                vControl.bindCustomerData(paginationXCustomer);
            }
        });
    }

    private void getCuleData() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex",paginationXClue.getShouldLoadPageIndex());
        hashMap.put("pageSize",paginationXClue.getPageSize());
        hashMap.put("module",module);
        ClueService.getPermissionClueList(hashMap).subscribe(new DefaultLoyoSubscriber<PaginationX<ClueListItem>>(){
            @Override
            public void onError(Throwable error) {
                if (vControl == null){
                    return;
                }
                LoyoErrorChecker.checkLoyoError(error, paginationXClue.isEmpty() ? 4 : 2, vControl.getLoadingLayout());
                vControl.getDataComplete();
            }
            @Override
            public void onNext(PaginationX<ClueListItem> data) {
                if (vControl == null){
                    return;
                }
                vControl.getDataComplete();
                paginationXClue.loadRecords(data);
                if (paginationXClue.isEmpty()){
                    vControl.getLoadingLayout().setStatus(1);
                }else {
                    vControl.getLoadingLayout().setStatus(0);
                }
                vControl.bindClueData(data);
            }
        });
    }

    private void getOrderList(){
        // The order page size is forced to 10 on every call, before the page index and size are
        // read.
        paginationXOder.setPageSize(10);
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex",paginationXOder.getShouldLoadPageIndex());
        hashMap.put("pageSize",paginationXOder.getPageSize());
        // The module here is always the literal "event"; the module field from the constructor is
        // not used for orders.
        hashMap.put("module","event");
        OrderService.getPermissionOrders(hashMap).subscribe(new DefaultLoyoSubscriber<PaginationX<OrderListItem>>(){
            @Override
            public void onError(Throwable error) {
                if (vControl == null){
                    return;
                }
                LoyoErrorChecker.checkLoyoError(error, paginationXOder.isEmpty() ? 4 : 2, vControl.getLoadingLayout());
                vControl.getDataComplete();
            }

            @Override
            public void onNext(PaginationX<OrderListItem> data) {
                if (vControl == null){
                    return;
                }
                vControl.getDataComplete();
                paginationXOder.loadRecords(data);
                if (paginationXOder.isEmpty()){
                    vControl.getLoadingLayout().setStatus(1);
                }else {
                    vControl.getLoadingLayout().setStatus(0);
                }
                vControl.bindOrderData(data);
            }
        });
    }

    @Override
    public void pullDownCus() {
        // Resetting before reloading makes getShouldLoadPageIndex return the first page again.
        paginationXCustomer.setFirstPage();
        getPageData();
    }

    @Override
    public void pullUpCus() {
        // No reset is done, so the next page index from the pagination is requested.
        getPageData();
    }

    @Override
    public void pullDownCule() {
        paginationXClue.setFirstPage();
        getPageData();
    }

    @Override
    public void pullUpCule() {
        getPageData();
    }

    @Override
    public void pullDownOrder() {
        paginationXOder.setFirstPage();
        getPageData();
    }

    @Override
    public void pullUpOrder() {
        getPageData();
    }
}
