/*
 * Answers permission questions from a static project, which ProJumpTool fills in before it opens
 * catalog and document screens, and from the current user in UserManager. The creator, manager and
 * member checks return false while no project is set. isProgress reads the project's status
 * directly.
 */
package com.mirevik.oa.v2.project.tool;

import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.project.model.HttpProject;

public class ProPermissionManager {

    /**
     * 判断用户是否是项目创建者
     */
    public static boolean isCreator() {

        if (project == null)
            return false;

        return project.isCreator();
    }

    /**
     * 判断用户是否是项目管理员
     */
    public static boolean isManager() {

        if (project == null)
            return false;

        return project.isManager();
    }

    public static HttpProject project;

    /**
     * 判断用户是否是项目成员
     */
    public static boolean isMember() {

        if (project == null)
            return false;

        return project.isProjectRelevant();
    }

    /**
     * 是否是自己创建的内容
     */
    public static boolean isYourselfCreate(String createId) {
        if (UserManager.getInstance().getUser() == null)
            return false;
        // Compares the content's creator id with the logged-in user's id; when no user is logged
        // in the result is false.
        return createId.equals(UserManager.getInstance().getUser().id);
    }

    /**
     * 是否进行中项目
     */

    public static boolean isProgress() {
        // True only when the stored project's status equals 1.
        return project.status == 1;
    }


}
