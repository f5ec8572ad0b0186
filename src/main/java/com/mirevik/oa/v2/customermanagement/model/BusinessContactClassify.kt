/*
 * Groups ContactInfo records under one contact type with paging values; immutable and not
 * Serializable.
 */
package com.mirevik.oa.v2.customermanagement.model

class BusinessContactClassify(
        val contactType: Int,
        val contactTypeName: String,
        val pageIndex: Int,
        val pageSize: Int,
        val totalRecords: Int,
        val records: List<ContactInfo>
)
