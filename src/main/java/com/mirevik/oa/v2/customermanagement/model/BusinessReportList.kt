/*
 * Serializable report entry; only reportName may be null, id and reportDate are required.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class BusinessReportList(
		var id: String,
		var reportName: String?,
		var reportDate: String
) : Serializable {
}
