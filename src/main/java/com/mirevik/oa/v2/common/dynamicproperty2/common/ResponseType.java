/*
 * Kinds of response delivered as the first argument of DynamicPropertyResponseInterface.response,
 * next to an object-valued map. The lone semicolon ends the constant list with no body after it.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

public enum ResponseType {
    Locating,
    LocationSuccess,
    LocationFail,
    Role,
    Attachment,
    Status,
    CustomerName,
    Tag,
    ContactName,
    CustomerStatus,
    FollowType,
    OrderCustomer,
    OrderPlanCapitalReturn,
    OrderCapitalReturn,
    OrderProduct,
    OrderSaleMoney,
    OrderWorksheet,
    ClueSource,
    ClueStatus,
    ClueFlag,
    Sale_Stage,
    ContactRole,
    CustomerTag,
    FollowDate,
    Lose_Reason,
    ;
}
