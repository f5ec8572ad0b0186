/*
 * Holds four mutable integer counts, allNum among them, as serializable data.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class CertChild(
		var allNum: Int,
		var certInfoNum: Int,
		var registerNum: Int,
		var reviewNum: Int
) : Serializable
