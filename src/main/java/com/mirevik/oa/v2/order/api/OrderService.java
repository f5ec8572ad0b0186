package com.mirevik.oa.v2.order.api;

import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.order.model.OrderLogBean;
import com.mirevik.oa.v2.order.model.WorkflowModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单接口
 */
public class OrderService {

    /**
     * Every wrapper builds its proxy through here, so all order endpoints share the CRM base URL.
     */
    private static IOrder api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IOrder.class);
    }

    /**
     * applySchedulers turns Observable<BaseResponse<T>> into Observable<T>, as the return types
     * show. Callers get the payload alone, and each wrapper must pass the matching type argument.
     */
    public static Observable<PaginationX<OrderListItem>> getOrderMyList(HashMap<String, Object> params) {
        return api().getOrderMyList(params).compose(RetrofitAdapterFactory.<PaginationX<OrderListItem>>applySchedulers());
    }

    /**
     * The total arrives as a raw Map (see dealMoney in the interface), so callers read the key and
     * cast the value themselves.
     */
    public static Observable<Map> getOderMyTotal(HashMap<String, Object> params) {
        return api().getOderMyTotal(params).compose(RetrofitAdapterFactory.<Map>applySchedulers());
    }

    public static Observable<PaginationX<OrderListItem>> getOrderMyParticipantList(HashMap<String, Object> params) {
        return api().getOrderMyParticipantList(params).compose(RetrofitAdapterFactory.<PaginationX<OrderListItem>>applySchedulers());
    }

    public static Observable<PaginationX<OrderListItem>> getPermissionOrders(HashMap<String, Object> params) {
        return api().getPermissionOrders(params).compose(RetrofitAdapterFactory.<PaginationX<OrderListItem>>applySchedulers());
    }

    /**
     * params is a raw HashMap here, so keys and values of any type pass through to the query map
     * unchecked.
     */
    public static Observable<OrderDetail> getOrderDetails(String id, HashMap params) {
        return api().getOrderDetails(id, params).compose(RetrofitAdapterFactory.<OrderDetail>applySchedulers());
    }

    public static Observable<OrderDetail> addOrder(HashMap<String, Object> map) {
        return api().addOrder(map).compose(RetrofitAdapterFactory.<OrderDetail>applySchedulers());
    }

    public static Observable<OrderDetail> updateOrder(String id, HashMap<String, Object> map) {
        return api().updateOrder(id, map).compose(RetrofitAdapterFactory.<OrderDetail>applySchedulers());
    }

    /**
     * The payload is untyped; subscribe for success or error only.
     */
    public static Observable<Object> deleteOrder(String id) {
        return api().deleteOrder(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<OrderDetail> terminateOrder(String id, HashMap<String, Object> map) {
        return api().terminateOrder(id, map).compose(RetrofitAdapterFactory.<OrderDetail>applySchedulers());
    }

    public static Observable<OrderDetail> updateMembers(String id, HashMap<String, Object> map) {
        return api().updateMembers(id, map).compose(RetrofitAdapterFactory.<OrderDetail>applySchedulers());
    }

    public static Observable<ArrayList<WorkflowModel>> getWorkflows() {
        return api().getWorkflows().compose(RetrofitAdapterFactory.<ArrayList<WorkflowModel>>applySchedulers());
    }

    public static Observable<PaginationX<OrderLogBean>> getOrderLogList(HashMap<String, Object> params) {
        return api().getOrderLogList(params).compose(RetrofitAdapterFactory.<PaginationX<OrderLogBean>>applySchedulers());
    }
}
