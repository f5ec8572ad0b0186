package com.belvavio.apps.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A call placed through the SDK. time is in seconds; deputy is the multi-number prefix used.
 */
@Entity
class Record : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var phone: String? = null
    /**
     * In seconds. When the call log is copied, call-log start times are divided by 1000 before
     * being looked up against this.
     */
    var time: Long = 0
    var type: Int = 0
    var numberType: Int = 0
    var deputy: String? = null
    var callId: String? = null
    var customParam: String? = null
}
