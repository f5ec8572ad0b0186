/*
 * Holds three mutable integer counts; data class equality compares all three.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class BidChild(
		var allNum: Int,
		var tenderNum: Int,
		var winningBidNum: Int
) : Serializable
