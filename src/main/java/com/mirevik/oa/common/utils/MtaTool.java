/*
 * Decides once per process whether statistics apply to the signed-in user, excluding the listed
 * company ids in release builds. It also prepares an event's company id, user id and minute-level
 * time as Properties. trackCustomKVEvent consults useMta first, so the exclusion rule applies
 * before any user field is read.
 */
package com.mirevik.oa.common.utils;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.network.NetworkConfig;

import java.util.ArrayList;
import java.util.Properties;

/**
 * mta统计工具
 */

public class MtaTool {

    /**
     * Cached decision: null until the first call that finds a signed-in user, then kept for the
     * rest of the process, even if another user signs in later.
     */
    private static Boolean useMta = null;

    public static void trackCustomKVEvent(String statEvent) {
        try {
            if (useMta()) {
                User user = UserManager.getInstance().getUser();

                Properties prop = new Properties();
                prop.setProperty("cid", user.companyId);
                prop.setProperty("uid", user.id);
                // currentTimeMillis is in milliseconds and integer division gives whole seconds,
                // e.g. 5123 ms becomes 5, which is what this DateTool call is given.
                prop.setProperty("time", DateTool.getDateTimeMinuteReal(System.currentTimeMillis() / 1000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean useMta() {
        try {
            User user = UserManager.getInstance().getUser();
            // A missing user returns false without caching anything, so a later call after sign-in
            // still checks the company.
            if (user == null) return false;
            if (useMta == null) {
                if (NetworkConfig.isRelease) {
                    for (String id : getExcludeIdList()) {
                        // TextUtils.equals accepts null on either side. On a match, the assignment
                        // stores false in the cache and returns it in one expression.
                        if (TextUtils.equals(id, user.companyId))
                            return useMta = false;
                    }
                    useMta = true;
                } else
                    useMta = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return useMta;
    }

    /**
     * 不监控的公司ID列表
     */
    private static ArrayList<String> getExcludeIdList() {
        ArrayList<String> excludeIds = new ArrayList<>();
        excludeIds.add("57cf8cdbd33c65554d8049ec");
        excludeIds.add("57cf8cdbd33c65554d8049eb");
        excludeIds.add("58b3bba7d33c6576d593599c");
        excludeIds.add("5895392fd33c6575b5d36c1b");
        excludeIds.add("58199c50d33c6576dbccfd84");
        excludeIds.add("57f89a08d33c6526e02d0611");
        excludeIds.add("57f899ecd33c6526e32d0505");
        excludeIds.add("57f899e0d33c6526e32d03f8");
        excludeIds.add("57f8996dd33c6526e02d02ea");
        excludeIds.add("57d6333cd33c65554d805131");
        excludeIds.add("57d2726dd33c65554d804d0d");
        excludeIds.add("571a0ba1d33c6517536d7481");
        excludeIds.add("56a09438e44c36717f7b0d86");
        excludeIds.add("56a61f8d0c342e537c000000");
        excludeIds.add("582c3d9ce44c366b4479c717");
        return excludeIds;
    }


}
