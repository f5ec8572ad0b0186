/*
 * Kinds of request passed as the first argument of DynamicPropertyRequestInterface.request, next
 * to a string map and an object. The trailing comma after the last constant is legal and adds
 * nothing.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

public enum RequestType {
    TOAST,
    GSCX,
    DUPLICATE_CHECKING,
    LOCATING,
    NAVIGATION,
    ROLE,
    FOLLOW_TYPE,
    FOLLOW_DATE,
    ATTACHMENT,
    STATUS,
    TAG,
    CONTACTNAME,
    ORDER_CUSTOMER,
    ORDER_CAPITAL_RETURN_PLAN,
    ORDER_CAPITAL_RETURN,
    ORDER_PRODUCT,
    ORDER_WORKSHEET,
    MOBILECELL,
    MOBILECELL_CALL_WAY,
    WIRTELCELL,
    WIRTELCELL_CALL_WAY,
    CLUE_STATUS,
    CLUE_FLAG,
    SALE_STAGE,
    LOSE_REASON,
    CUSTOMER_STATUS,
    CUSTOMER_TAG,
}
