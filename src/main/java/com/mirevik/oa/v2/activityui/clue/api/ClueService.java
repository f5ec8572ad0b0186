package com.mirevik.oa.v2.activityui.clue.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.clue.model.ClueDetailWrapper;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 销售线索接口（CRM）
 */
public class ClueService {

    /**
     * Each call asks the factory for a proxy against the CRM base URL. This class keeps no
     * instance of its own.
     */
    private static IClue api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IClue.class);
    }

    /**
     * IClue returns BaseResponse-wrapped replies, and applySchedulers hands back the bare
     * ClueSales, as the types show.
     */
    public static Observable<ClueSales> addClue(HashMap<String, Object> params) {
        return api().addClue(params).compose(RetrofitAdapterFactory.<ClueSales>applySchedulers());
    }

    public static Observable<ClueSales> editClue(String id, HashMap<String, Object> params) {
        return api().editClue(id, params).compose(RetrofitAdapterFactory.<ClueSales>applySchedulers());
    }

    public static Observable<Object> deleteClue(String id) {
        return api().deleteClue(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<Object> toCustomer(String id) {
        return api().toCustomer(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<ClueDetailWrapper> getClueDetail(String id) {
        // The detail call returns ClueDetailWrapper without a BaseResponse wrapper. It therefore
        // goes through compatApplySchedulers, and the caller gets the whole reply.
        return api().getClueDetail(id).compose(RetrofitAdapterFactory.<ClueDetailWrapper>compatApplySchedulers());
    }

    public static Observable<XPagination<ClueListItem>> getMyClueListNew(HashMap<String, Object> params) {
        return api().getMyClueListNew(params).compose(RetrofitAdapterFactory.<XPagination<ClueListItem>>applySchedulers());
    }

    /**
     * This list is paged with PaginationX, while getMyClueListNew uses XPagination. The two page
     * types are not interchangeable.
     */
    public static Observable<PaginationX<ClueListItem>> getPermissionClueList(HashMap<String, Object> params) {
        return api().getPermissionClueList(params).compose(RetrofitAdapterFactory.<PaginationX<ClueListItem>>applySchedulers());
    }

    public static Observable<XPagination<CustomerFollowUpmodel>> followUp(String clueId, HashMap<String, Object> params) {
        return api().followUp(clueId, params).compose(RetrofitAdapterFactory.<XPagination<CustomerFollowUpmodel>>applySchedulers());
    }
}
