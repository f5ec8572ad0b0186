/*
 * Holds patentNum, softwareNum, trademarkNum and workNum counts as serializable data.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class IpcChild(
		var patentNum: Int,
		var softwareNum: Int,
		var trademarkNum: Int,
		var workNum: Int
) : Serializable
