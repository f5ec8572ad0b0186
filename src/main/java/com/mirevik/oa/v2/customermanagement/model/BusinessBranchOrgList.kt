/*
 * Serializable branch record where every field is nullable, so readers must null-check each one.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class BusinessBranchOrgList(
        var id: String?,
        var name: String?,
        var judicalPerson: String?,//法人
        var companyStatus: String?,
        var regitDate: Long?
) : Serializable
