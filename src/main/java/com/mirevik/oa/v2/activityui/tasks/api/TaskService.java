package com.mirevik.oa.v2.activityui.tasks.api;

import com.mirevik.oa.v2.activityui.tasks.bean.ChildTask;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 任务相关请求
 */
public class TaskService {

    /**
     * Every request goes through a new ITask proxy built on the OA base URL.
     */
    private static ITask api() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(ITask.class);
    }

    public static Observable<PaginationX<TaskRecord>> getTasksData(HashMap<String, Object> map) {
        // Each method composes applySchedulers, which turns Observable<BaseResponse<T>> into
        // Observable<T>. Callers receive the payload, not the envelope.
        return api().getTasks(map).compose(RetrofitAdapterFactory.<PaginationX<TaskRecord>>applySchedulers());
    }

    public static Observable<TaskModel> create(HashMap<String, Object> map) {
        return api().create(map).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    public static Observable<TaskModel> updateTask(String id, HashMap<String, Object> map) {
        return api().update(id, map).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    public static Observable<TaskModel> getTask(String id) {
        return api().getTask(id).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    public static Observable<Object> deleteTask(String id) {
        return api().delete(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * The body is always {viewed: true}. Nothing here can mark a task unread again.
     */
    public static Observable<TaskModel> setViewed(String id) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("viewed", true);
        return api().setViewed(id, body).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    /**
     * The map carries status: 2 when the task needs review, otherwise 3, matching TaskStatus
     * codes.
     */
    public static Observable<TaskModel> finishTask(String id, HashMap<String, Object> map) {
        return api().finish(id, map).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    /**
     * TasksInfoScoreActivity sends status, comment and reviewedAt, and adds score only on pass.
     */
    public static Observable<TaskModel> reviewTask(String id, HashMap<String, Object> map) {
        return api().review(id, map).compose(RetrofitAdapterFactory.<TaskModel>applySchedulers());
    }

    public static Observable<PaginationX<ChildTask>> getChildTasks(HashMap<String, Object> map) {
        return api().getChildTasks(map).compose(RetrofitAdapterFactory.<PaginationX<ChildTask>>applySchedulers());
    }

    /**
     * The map needs taskId. A ChildTask status of 1 means finished and 0 means unfinished.
     */
    public static Observable<ChildTask> addChildTask(HashMap<String, Object> map) {
        return api().addChildTask(map).compose(RetrofitAdapterFactory.<ChildTask>applySchedulers());
    }

    public static Observable<ChildTask> updateChildTask(String id, HashMap<String, Object> map) {
        return api().updateChildTask(id, map).compose(RetrofitAdapterFactory.<ChildTask>applySchedulers());
    }

    public static Observable<Object> deleteChildTask(String id) {
        return api().deleteChildTask(id).compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
