/*
 * Serializable pairing of a SIM's IMSI and phone number with its telecom PhoneAccountHandle.
 */
package com.belvavio.apps.entity

import android.telecom.PhoneAccountHandle
import java.io.Serializable

class PhoneSimInfo : Serializable {
    var imsi: String = ""
    var phone: String? = null
    var phoneAccountHandle: PhoneAccountHandle? = null
}
