package com.mirevik.oa.v2.activityui.tasks.api;

import com.mirevik.oa.v2.activityui.tasks.bean.ChildTask;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 任务
 */
public interface ITask {

    /**
     * 我的任务列表：pageIndex、pageSize、filed/sort 排序、joinType、status、startAt/endAt、keyword
     */
    @GET("api/v2/oa/task/query/mobile")
    Observable<BaseResponse<PaginationX<TaskRecord>>> getTasks(@QueryMap HashMap<String, Object> map);

    /**
     * The body map is sent as JSON exactly as built. Callers choose the keys.
     */
    @POST("api/v2/oa/task")
    Observable<BaseResponse<TaskModel>> create(@Body HashMap<String, Object> body);

    /**
     * Uses the same task id path as get and delete, and returns the task after the change.
     */
    @PUT("api/v2/oa/task/{id}")
    Observable<BaseResponse<TaskModel>> update(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * Loads one task by id. TasksSearchActivity hands this id to the detail screen as extra_id.
     */
    @GET("api/v2/oa/task/{id}")
    Observable<BaseResponse<TaskModel>> getTask(@Path("id") String id);

    /**
     * The response body is untyped. Callers only act on success or failure.
     */
    @DELETE("api/v2/oa/task/{id}")
    Observable<BaseResponse<Object>> delete(@Path("id") String id);

    /**
     * 标记已读：{viewed:true}
     */
    @PUT("api/v2/oa/task/{id}/viewed")
    Observable<BaseResponse<TaskModel>> setViewed(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * 负责人提交完成：{status} 需审核时 2，否则 3
     */
    @PUT("api/v2/oa/task/{id}/status")
    Observable<BaseResponse<TaskModel>> finish(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * 创建人审核：{status 通过 3 / 不通过 1, score, comment}
     */
    @PUT("api/v2/oa/task/{id}/review")
    Observable<BaseResponse<TaskModel>> review(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * 子任务列表：taskId、pageSize
     */
    @GET("api/v2/oa/subtask")
    Observable<BaseResponse<PaginationX<ChildTask>>> getChildTasks(@QueryMap HashMap<String, Object> map);

    /**
     * 新建子任务：taskId、content、responsiblePerson、status
     */
    @POST("api/v2/oa/subtask")
    Observable<BaseResponse<ChildTask>> addChildTask(@Body HashMap<String, Object> body);

    /**
     * 修改子任务：content、responsiblePerson 或 status
     */
    @PUT("api/v2/oa/subtask/{id}")
    Observable<BaseResponse<ChildTask>> updateChildTask(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * Takes the child task's own id, not the parent taskId.
     */
    @DELETE("api/v2/oa/subtask/{id}")
    Observable<BaseResponse<Object>> deleteChildTask(@Path("id") String id);
}
