/*
 * Serializable holder for one call's numbers and identifiers. simIndex starts at -1, while
 * dialMode and dialId start at 0.
 */
package com.belvavio.apps.entity

import java.io.Serializable

class CallInfo : Serializable {
    var phoneNum: String? = null
    var deputy: String? = null
    var caller: String? = null
    var called: String? = null
    var callId: String? = null
    var customParam: String? = null
    var xNumber: String? = null
    var simIndex: Int = -1
    var dialMode: Int = 0
    var dialId: Int = 0
}
