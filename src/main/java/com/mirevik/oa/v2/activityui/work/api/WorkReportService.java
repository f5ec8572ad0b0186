package com.mirevik.oa.v2.activityui.work.api;

import com.mirevik.oa.v2.activityui.work.bean.WorkReportDyn;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 工作报告相关请求
 */
public class WorkReportService {

    /**
     * Every request goes to the OA base URL. Each method calls this afresh rather than keeping an
     * instance.
     */
    private static IWorkReport api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IWorkReport.class);
    }

    public static Observable<PaginationX<WorkReportRecord>> getWorkReportsData(HashMap<String, Object> map) {
        // applySchedulers also turns Observable<BaseResponse<X>> into Observable<X>, so callers
        // get the payload without the wrapper.
        return api().getWorkReports(map).compose(RetrofitAdapterFactory.<PaginationX<WorkReportRecord>>applySchedulers());
    }

    public static Observable<WorkReport> createWorkReport(HashMap<String, Object> map) {
        return api().create(map).compose(RetrofitAdapterFactory.<WorkReport>applySchedulers());
    }

    public static Observable<WorkReport> updateWorkReport(String id, HashMap<String, Object> map) {
        return api().update(id, map).compose(RetrofitAdapterFactory.<WorkReport>applySchedulers());
    }

    public static Observable<WorkReport> getWorkReport(String id) {
        return api().getWorkReport(id).compose(RetrofitAdapterFactory.<WorkReport>applySchedulers());
    }

    public static Observable<Object> deleteWorkReport(String id) {
        return api().delete(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    public static Observable<WorkReport> setViewed(String id) {
        // The body is always {viewed:true}. Nothing here marks a report unread again.
        HashMap<String, Object> body = new HashMap<>();
        body.put("viewed", true);
        return api().setViewed(id, body).compose(RetrofitAdapterFactory.<WorkReport>applySchedulers());
    }

    /**
     * The map must follow the review body layout documented on IWorkReport.review.
     */
    public static Observable<WorkReport> reviewWorkReport(String id, HashMap<String, Object> map) {
        return api().review(id, map).compose(RetrofitAdapterFactory.<WorkReport>applySchedulers());
    }

    public static Observable<ArrayList<WorkReportDyn>> getDynamic(HashMap<String, Object> map) {
        return api().getDynamic(map).compose(RetrofitAdapterFactory.<ArrayList<WorkReportDyn>>applySchedulers());
    }
}
