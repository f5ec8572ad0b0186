/*
 * Holds a module code, a single userIds string and an all flag. Because the accessors are isAll()
 * and setAll, bean introspection names the flag property all rather than isAll.
 */
package com.mirevik.oa.v2.home.model;

public class HomeSearchModulePermisionModel {
    private String code; //模块
    private String userIds; //搜回显
    private boolean isAll; //全部

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
