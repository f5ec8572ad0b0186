/*
 * Holds the linkinNum and maimaiNum counts as serializable, mutable data.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class EmployeeChild(
		var linkinNum: Int,
		var maimaiNum: Int
) : Serializable
