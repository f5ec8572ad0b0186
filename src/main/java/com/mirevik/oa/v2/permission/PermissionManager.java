package com.mirevik.oa.v2.permission;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.commonview.bean.RadioModel;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Permission checks for the logged-in user, read from the modules of the user's permission group
 * (module code, enabled flag, data range 1 company / 2 department / 3 own records). A super user
 * may do everything with the company-wide range.
 */
public class PermissionManager {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * instance.
     */
    private static volatile PermissionManager instance;

    private User user;
    private Map<String, Permission> modules;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the code-to-module map from scratch. A null user, group or module list leaves it
     * empty, so non-super checks give false or 0. A later module with the same code replaces an
     * earlier one.
     */
    public synchronized void initByUser(User user) {
        this.user = user;
        Map<String, Permission> map = new HashMap<>();
        if (user != null && user.permissionGroup != null && user.permissionGroup.topModules != null) {
            for (Permission p : user.permissionGroup.topModules) {
                map.put(p.getCode(), p);
            }
        }
        // The finished map is swapped in whole rather than filled in place.
        modules = map;
    }

    /**
     * The user the checks run against; taken from UserManager when none was given yet or the
     * stored user changed (logout, another login).
     */
    private synchronized User currentUser() {
        User stored = UserManager.getInstance().getUser();
        // This is a reference comparison, so a new User object from UserManager triggers a rebuild
        // even for the same account. modules == null covers the first call.
        if (stored != user || modules == null) {
            initByUser(stored);
        }
        return user;
    }

    private Permission module(String code) {
        currentUser();
        // currentUser() has just made modules non-null. A null code means no module.
        return code == null ? null : modules.get(code);
    }

    public boolean hasSuperPriority() {
        User u = currentUser();
        return u != null && u.isSuperUser();
    }

    /**
     * Whether the module with this code is enabled for the user.
     */
    public boolean hasPermission(String code) {
        if (hasSuperPriority()) {
            return true;
        }
        Permission p = module(code);
        return p != null && p.enable;
    }

    /**
     * The module's data range: 1 company, 2 department, 3 own records; 0 without the module.
     */
    public int dataRange(String code) {
        // A super user always gets range 1, whatever the modules say.
        if (hasSuperPriority()) {
            return 1;
        }
        Permission p = module(code);
        // A disabled module counts as absent and gives range 0.
        return p == null || !p.enable ? 0 : p.dataRange;
    }

    /**
     * Whether the user may see the team's (department's or company's) records of the module.
     */
    public boolean teamPermission(String code) {
        int range = dataRange(code);
        return range == 1 || range == 2;
    }

    public boolean isSlef(String userId) {
        User u = currentUser();
        // A null or empty userId never matches, even if the user's own id is empty too.
        return u != null && !TextUtils.isEmpty(userId) && TextUtils.equals(userId, u.id);
    }

    /**
     * Whether the user may perform the action on a customer. relationState: 1 the user is its
     * owner, 2 a team member, 3 neither; state 2 is a customer in the public pool, which nobody
     * edits or hands over here. The module code is the customer kind's ("0205" or "0247").
     */
    public boolean hasCustomerAuthority(int relationState, int state, CustomerAction action, String code) {
        // This runs before the super-user check, so state 2 is refused even to a super user.
        if (state == 2) {
            return false;
        }
        if (hasSuperPriority()) {
            return true;
        }
        if (!hasPermission(code)) {
            return false;
        }
        // Example: a team member (2) with range 3 may EDIT but not change either responsible
        // person. A non-member needs range 1 or 2 for any action.
        switch (relationState) {
            case 1:
                return true;
            case 2:
                return action == CustomerAction.EDIT || teamPermission(code);
            default:
                return teamPermission(code);
        }
    }

    /**
     * Whether call recordings may be uploaded, from the setting SharedUtil keeps (3 forbids it).
     */
    public RadioModel.CallRecordType getCallRecordPermissionType() {
        // Only the not-allowed value forbids upload. Any other stored value allows it.
        return SharedUtil.getCallRecordType() == SharedUtil.CALL_RECORD_NOT_ALLOWED
                ? RadioModel.CallRecordType.not_allow_up
                : RadioModel.CallRecordType.allow_up;
    }
}
