/*
 * Holds seven per-channel contact counts as non-null Ints, with no total field.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class ContactChild(
		var emailNum: Int,
		var faxNum: Int,
		var fixedLineNum: Int,
		var mobileNum: Int,
		var otherContactNum: Int,
		var qqNum: Int,
		var wechatNum: Int
) : Serializable
