package com.belvavio.apps.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One entry of the phone's call log as copied into the local database. Times are milliseconds,
 * duration is seconds; subscriptionId holds the SIM key that PhoneUtils reports as imsi.
 */
@Entity
class CalendarInfo : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    /**
     * _ID of the call-log row this entry was copied from. PhoneBroadcastListener skips rows whose
     * cId the repository already reports as existing.
     */
    var cId: Long = 0
    var checkType: Int = 0
    var callId: String? = null
    var name: String? = null
    var phone: String? = null
    var geocoded: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var duration: Int = 0
    var imei: String? = null
    /**
     * Account ids shorter than 10 characters get appId appended here when the call log is copied.
     */
    var subscriptionId: String? = null
    var subscriptionNumber: String? = null
    var type: Int? = null
    var from: Int? = null
    var record: String? = null
    var appId: String? = null
    var deputy: String? = null
}
