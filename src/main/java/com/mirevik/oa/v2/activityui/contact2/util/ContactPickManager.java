package com.mirevik.oa.v2.activityui.contact2.util;

import android.app.Activity;
import android.content.Intent;

import com.mirevik.oa.v2.activityui.contact2.ContactActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactMultiChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactMultiChooseFromSomeUserActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactMultiChooseUserActivity;
import com.mirevik.oa.v2.activityui.contact2.ContactSingleChooseActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通讯录与选人入口。选择结果不经 onActivityResult 返回，而是以 ContactSureChooseEvent（带请求码）
 * 通过 AppBus 发出；选人页面收到自己请求码的事件后关闭。
 */
public class ContactPickManager {

    /**
     * startSingleChoose 的 type：只选人员
     */
    public static final int SINGLE_TYPE_USER = 0;

    /**
     * The atomic counter keeps codes distinct across threads. The first getRequestCode() returns
     * 0x1001 (4097), the next 0x1002.
     */
    private static final AtomicInteger requestCodes = new AtomicInteger(0x1000);

    /**
     * 每次调用返回一个新的请求码，用来区分选择结果属于哪一次选择
     */
    public static int getRequestCode() {
        return requestCodes.incrementAndGet();
    }

    /**
     * 通讯录
     */
    public static void startContactActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }

    /**
     * 单选：type 为 SINGLE_TYPE_USER 时只选人员，否则人员或部门。结果为 ContactSureChooseEvent&lt;DBUser&gt;
     * （选部门时为 DBDepartment）。lastSelectId 为上次选中的 id，在列表中打勾。
     */
    public static void startSingleChoose(int type, Activity activity, int requestCode, String lastSelectId) {
        // The last selection lives in a shared singleton, not in the intent, so it must be set
        // before the page starts. Every entry point overwrites it.
        ContactChooseSingleManager.getInstance().setLastSelectId(lastSelectId);
        Intent intent = new Intent(activity, ContactSingleChooseActivity.class);
        intent.putExtra(ContactSingleChooseActivity.EXTRA_CHOOSE_TYPE, type == SINGLE_TYPE_USER
                ? ContactSingleChooseActivity.CHOOSE_TYPE_USER : ContactSingleChooseActivity.CHOOSE_TYPE_USER_OR_DEPARTMENT);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * 筛选人员或部门（列表的"人员"筛选）。permission 1 为全公司，否则本部门；可清除选择。
     * 结果为 ContactSureChooseEvent&lt;ContactSingleChooseModel&gt;。
     */
    public static void startFilterMemberSelect(int requestCode, int permission, Activity activity, ContactSingleChooseModel picked) {
        // When the picked model holds both, the user id wins. A null picked clears any tick left
        // by an earlier picker.
        String lastSelectId = null;
        if (picked != null && picked.getUser() != null) {
            lastSelectId = picked.getUser().id;
        } else if (picked != null && picked.getDepartment() != null) {
            lastSelectId = picked.getDepartment().id;
        }
        ContactChooseSingleManager.getInstance().setLastSelectId(lastSelectId);
        Intent intent = new Intent(activity, ContactSingleChooseActivity.class);
        intent.putExtra(ContactSingleChooseActivity.EXTRA_CHOOSE_TYPE, ContactSingleChooseActivity.CHOOSE_TYPE_USER_OR_DEPARTMENT);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("permission", permission);
        // Unlike startSingleChoose, the page may return with nothing chosen, which is how the
        // filter is cleared.
        intent.putExtra("isMustChooseOne", false);
        activity.startActivity(intent);
    }

    /**
     * 多选人员和部门，预先选中 users、departments。结果为 ContactSureChooseEvent&lt;ContactChoosedModel&gt;。
     */
    public static void startMultiChoose(int type, Activity activity, int requestCode, List<DBUser> users, List<DBDepartment> departments) {
        // This resets the shared multi-choose state first, so selections from an earlier picker
        // never carry over.
        presetMultiChoose(users, departments);
        Intent intent = new Intent(activity, ContactMultiChooseActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * 多选人员，预先选中 users。结果为 ContactSureChooseEvent&lt;ContactChoosedModel&gt;。
     */
    public static void startMultiChooseUsers(int type, Activity activity, int requestCode, List<DBUser> users) {
        presetMultiChoose(users, null);
        Intent intent = new Intent(activity, ContactMultiChooseUserActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * 从 CanVisiblePerson.canVisiblePersons 中多选人员（调用前由调用者设置），预先选中 users。
     */
    public static void starMultiChooseUserFromSome(Activity activity, int requestCode, List<DBUser> users) {
        presetMultiChoose(users, null);
        Intent intent = new Intent(activity, ContactMultiChooseFromSomeUserActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * 发出多选结果：ContactMultiChooseManager 中当前选中的人员和部门
     */
    public static void postMultiChoosedEvent(int requestCode) {
        ContactChoosedModel model = new ContactChoosedModel();
        // The result is read from the shared manager when posting. This must run before anything
        // clears that state.
        model.setUsers(ContactMultiChooseManager.getInstance().getChoosedDbUser());
        model.setDepartments(ContactMultiChooseManager.getInstance().getChoosedDbDepartment());
        ContactSureChooseEvent<ContactChoosedModel> event = new ContactSureChooseEvent<>();
        event.requestCode = requestCode;
        event.isSingleChoose = false;
        event.data = model;
        AppBus.getInstance().post(event);
    }

    /**
     * Each overload fixes the event's generic type to its payload:
     * ContactSureChooseEvent<ContactSingleChooseModel>, <DBUser> or <DBDepartment>.
     */
    public static void postSingleChoosedEvent(int requestCode, ContactSingleChooseModel model) {
        postSingle(requestCode, model);
    }

    public static void postSingleChoosedEvent(int requestCode, DBUser user) {
        postSingle(requestCode, user);
    }

    public static void postSingleChoosedEvent(int requestCode, DBDepartment department) {
        postSingle(requestCode, department);
    }

    private static <T> void postSingle(int requestCode, T data) {
        ContactSureChooseEvent<T> event = new ContactSureChooseEvent<>();
        event.requestCode = requestCode;
        event.isSingleChoose = true;
        event.data = data;
        // Every picker posts on the same bus, so subscribers must check requestCode and
        // isSingleChoose before casting data.
        AppBus.getInstance().post(event);
    }

    private static void presetMultiChoose(List<DBUser> users, List<DBDepartment> departments) {
        ContactMultiChooseManager manager = ContactMultiChooseManager.getInstance();
        // The state is cleared even when both lists are null. Null means start with nothing
        // selected, not keep the old selection.
        manager.clearDatas();
        if (users != null) {
            manager.addDbUsers(users);
        }
        if (departments != null) {
            manager.addDbDepartments(departments);
        }
    }
}
