package com.mirevik.oa.v2.permission;

import java.io.Serializable;

/**
 * One module of the user's permission group: whether it is enabled and its data range
 * (1 the whole company, 2 the own department, 3 only the own records).
 */
public class Permission implements Serializable {

    /**
     * The fields are public and mutable. code is the key PermissionManager indexes modules by, and
     * an unset dataRange is 0.
     */
    public String code;
    public String name;
    public boolean enable;
    public int dataRange;

    public String getCode() {
        return code;
    }
}
