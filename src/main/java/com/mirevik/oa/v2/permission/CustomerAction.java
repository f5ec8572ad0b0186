package com.mirevik.oa.v2.permission;

/**
 * Customer operations checked by PermissionManager.hasCustomerAuthority.
 */
public enum CustomerAction {
    /**
     * hasCustomerAuthority treats only EDIT specially, for team members. The other two actions
     * follow the data range.
     */
    EDIT,
    RESPONSIBLE_PERSON_CHANGE,
    SIGN_RESPONSIBLE_PERSON_CHANGE
}
