package com.mirevik.oa.v2.activityui.attendance.api;

import com.mirevik.oa.v2.activityui.attendance.model.AttendanceRecord;
import com.mirevik.oa.v2.activityui.attendance.model.HttpAttendanceDetial;
import com.mirevik.oa.v2.activityui.attendance.model.ValidateInfo;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 考勤相关请求
 */
public class AttendanceService {

    /**
     * create is called on every request, and baseUrlOfOA picks the host.
     */
    private static IAttendance api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IAttendance.class);
    }

    /**
     * Judging by the return types, applySchedulers turns Observable<BaseResponse<T>> into
     * Observable<T>. All four methods rely on that.
     */
    public static Observable<ValidateInfo> validateAttendance() {
        return api().validateAttendance().compose(RetrofitAdapterFactory.<ValidateInfo>applySchedulers());
    }

    public static Observable<AttendanceRecord> checkAttendance(HashMap<String, Object> map) {
        return api().checkAttendance(map).compose(RetrofitAdapterFactory.<AttendanceRecord>applySchedulers());
    }

    /**
     * map carries the fields that AttendanceAddActivity.commit builds.
     */
    public static Observable<AttendanceRecord> addAttendance(HashMap<String, Object> map) {
        return api().addAttendance(map).compose(RetrofitAdapterFactory.<AttendanceRecord>applySchedulers());
    }

    /**
     * startAt and endAt are seconds.
     */
    public static Observable<PaginationX<HttpAttendanceDetial>> getAttendances(HashMap<String, Object> map) {
        return api().getAttendances(map).compose(RetrofitAdapterFactory.<PaginationX<HttpAttendanceDetial>>applySchedulers());
    }
}
