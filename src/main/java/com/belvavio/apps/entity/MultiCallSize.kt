/*
 * Serializable tally that pairs deputy numbers with Int sizes. deputy1 and deputy2 go with size1
 * and size2, and each of four numbered slots per group, deputyN_M, goes with sizeN_M.
 */
package com.belvavio.apps.entity

import java.io.Serializable

class MultiCallSize : Serializable {
    var deputy1: String? = null
    var deputy2: String? = null
    var size1: Int = 0
    var size2: Int = 0

    var deputy1_1: String? = null
    var deputy1_2: String? = null
    var deputy1_3: String? = null
    var deputy1_4: String? = null

    /**
     * Each size starts at 0 and each number at null.
     */
    var size1_1: Int = 0
    var size1_2: Int = 0
    var size1_3: Int = 0
    var size1_4: Int = 0

    var deputy2_1: String? = null
    var deputy2_2: String? = null
    var deputy2_3: String? = null
    var deputy2_4: String? = null

    var size2_1: Int = 0
    var size2_2: Int = 0
    var size2_3: Int = 0
    var size2_4: Int = 0
}
