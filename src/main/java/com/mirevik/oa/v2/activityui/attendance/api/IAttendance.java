package com.mirevik.oa.v2.activityui.attendance.api;

import com.mirevik.oa.v2.activityui.attendance.model.AttendanceRecord;
import com.mirevik.oa.v2.activityui.attendance.model.HttpAttendanceDetial;
import com.mirevik.oa.v2.activityui.attendance.model.ValidateInfo;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 考勤
 */
public interface IAttendance {

    /**
     * 今天能否签到/签退
     */
    @GET("api/v2/attendance/validate")
    Observable<BaseResponse<ValidateInfo>> validateAttendance();

    /**
     * 按现在的时间和位置校验一次打卡（不保存）：inorout、originalgps
     */
    @GET("api/v2/attendance/check")
    Observable<BaseResponse<AttendanceRecord>> checkAttendance(@QueryMap HashMap<String, Object> map);

    /**
     * 打卡：inorout、outstate、originalgps、address、state、reason、attachmentUUId
     */
    @POST("api/v2/attendance")
    Observable<BaseResponse<AttendanceRecord>> addAttendance(@Body HashMap<String, Object> body);

    /**
     * 考勤记录：startAt、endAt（秒）、pageIndex、pageSize
     */
    @GET("api/v2/attendance/query/mobile")
    Observable<BaseResponse<PaginationX<HttpAttendanceDetial>>> getAttendances(@QueryMap HashMap<String, Object> map);
}
