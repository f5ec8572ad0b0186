/*
 * Carries one role's limit on creating and holding potential customers, together with how many
 * potential and formal customers are already held. Every field starts at its Java default (null, 0
 * or false) until its setter is called.
 */
package com.mirevik.oa.v2.customermanagement.model;

/***
 * 获取潜在客户创建，拥有限制模型
 */

public class CustomerLimitModel {

    private String roleName;
    /**
     * The shown code ties nothing to this value: it neither checks it against devCount or
     * signCount nor enforces it, so any such rule has to live in the caller.
     */
    private int limit;
    private int devCount;
    private int signCount;
    private boolean isOnlyDev;//是否只能创建潜在客户

    /**
     * 获取潜在客户创建，拥有限制角色名称
     */
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 获取潜在客户创建、拥有限制条数
     */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * 获取已拥有潜在客户数
     */
    public int getDevCount() {
        return devCount;
    }

    public void setDevCount(int devCount) {
        this.devCount = devCount;
    }

    /**
     * 获取已拥有正式客户数
     */
    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    /**
     * 当前角色是否是 只能创建潜在客户
     */
    public boolean isIsOnlyDev() {
        // The getter name repeats "Is" because the field itself is named isOnlyDev.
        return isOnlyDev;
    }

    public void setIsOnlyDev(boolean isOnlyDev) {
        this.isOnlyDev = isOnlyDev;
    }
}
