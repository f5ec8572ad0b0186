/*
 * Wraps the single productsNum count in a serializable, mutable data class.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class EcommerceChild(
		var productsNum: Int
) : Serializable
