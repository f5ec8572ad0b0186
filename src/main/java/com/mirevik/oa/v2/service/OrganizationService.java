package com.mirevik.oa.v2.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBPosition;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.service.api.IOrganization;
import com.mirevik.oa.v2.service.model.OrganizationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 拉取全部组织架构：存入本地数据库，载入 OrganizationManager，然后发送
 * "com.mirevik.oa.v2.ORGANIZATION_UPDATED" 广播（通讯录各页面据此刷新）。
 * The request and the database write run on background threads; only one fetch runs at a time.
 */
public class OrganizationService {

    public static final String ACTION_ORGANIZATION_UPDATED = "com.mirevik.oa.v2.ORGANIZATION_UPDATED";
    private static final String TAG = "OrganizationService";

    /**
     * volatile, so a value set on one thread is seen by callers on other threads.
     */
    private static volatile boolean fetching;

    public static boolean isFetchingOrganziationData() {
        return fetching;
    }

    public static void startActionFetchAll(Context context) {
        // A call during a fetch is dropped, not queued. That caller learns of the new data only
        // through the broadcast.
        if (fetching) {
            return;
        }
        fetching = true;
        // Keeps the application context rather than the caller's, so a finishing activity is not
        // held until the request ends.
        final Context appContext = context.getApplicationContext();
        RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfUser).create(IOrganization.class)
                .getOrganization()
                .compose(RetrofitAdapterFactory.applySchedulers())
                .observeOn(Schedulers.io())
                .map(model -> {
                    // Runs on an io thread, so the conversion and the database write stay off the
                    // main thread.
                    OrganizationData data = convert(model);
                    OrganizationManager.shareManager().saveOrganization(data.departments, data.users, data.positions);
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Loaded into memory on the main thread before the flag clears and the
                    // broadcast goes out, so receivers read the new data.
                    OrganizationManager.shareManager().loadOrganization(data.departments, data.users);
                    fetching = false;
                    Intent intent = new Intent(ACTION_ORGANIZATION_UPDATED);
                    // setPackage limits delivery to this app's own receivers.
                    intent.setPackage(appContext.getPackageName());
                    appContext.sendBroadcast(intent);
                }, throwable -> {
                    // Cleared on error too, or no later fetch could start. Nothing is broadcast on
                    // failure.
                    fetching = false;
                    Log.e(TAG, "fetch organization failed", throwable);
                }, () -> fetching = false);
    }

    /**
     * 接口数据转成表结构：成员的部门记为 deptIds，职位单独成表
     */
    private static OrganizationData convert(OrganizationModel model) {
        // Null lists from the server give empty tables.
        OrganizationData data = new OrganizationData();
        if (model.departments != null) {
            data.departments.addAll(model.departments);
        }
        // Keyed by id, so a position shared by many users is stored once. The last name seen for
        // an id wins, in first-insertion order.
        LinkedHashMap<String, DBPosition> positions = new LinkedHashMap<>();
        if (model.users != null) {
            for (OrganizationModel.OrgUser orgUser : model.users) {
                DBUser user = new DBUser();
                user.id = orgUser.id;
                user.name = orgUser.name;
                user.avatar = orgUser.avatar;
                user.mobile = orgUser.mobile;
                user.gender = orgUser.gender;
                user.birthDay = orgUser.birthDay;
                user.weixinId = orgUser.weixinId;
                user.positionName = orgUser.positionName;
                user.shortDeptNames = orgUser.shortDeptNames;
                user.createdAt = orgUser.createdAt;
                List<String> deptIds = new ArrayList<>();
                if (orgUser.depts != null) {
                    for (OrganizationModel.OrgUserDept dept : orgUser.depts) {
                        // Entries without an id are skipped.
                        if (dept.shortDept != null && !TextUtils.isEmpty(dept.shortDept.id)) {
                            deptIds.add(dept.shortDept.id);
                        }
                        if (dept.shortPosition != null && !TextUtils.isEmpty(dept.shortPosition.id)) {
                            DBPosition position = new DBPosition();
                            position.id = dept.shortPosition.id;
                            position.name = dept.shortPosition.name;
                            positions.put(position.id, position);
                        }
                    }
                }
                // One comma-separated string, e.g. depts d1 and d2 give "d1,d2". A user without
                // depts gets an empty string.
                user.deptIds = TextUtils.join(",", deptIds);
                data.users.add(user);
            }
        }
        data.positions.addAll(positions.values());
        return data;
    }

    private static class OrganizationData {
        final List<DBDepartment> departments = new ArrayList<>();
        final List<DBUser> users = new ArrayList<>();
        final List<DBPosition> positions = new ArrayList<>();
    }
}
