/*
 * Lists customer source types for filter menus: each entry gives the filter its code string as the
 * value and its label as the display name.
 */
package com.mirevik.oa.v2.activityui.customer.common

import com.mirevik.oa.filtermenu.menu.FilterOption

/**
 * 筛选用的客户来源类型
 */
enum class CustomerFrom(val value: String, val label: String) : FilterOption {
    MANUAL_ADD_CUSTOMER("1", "手动新建"),
    IMPORT_CUSTOMER("2", "导入"),
    SALE_CLUE_ROLL_IN("3", "销售线索转入"),
    KUAIQI_CUSTOMER_ROLL_IN("4", "快启获客转入");

    override fun getFilterValue(): String {
        return value
    }

    override fun getFilterName(): String {
        return label
    }
}
