package com.belvavio.apps.receiver

import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.belvavio.apps.db.observable.YHDataBase
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.manager.YHApiUtil
import com.belvavio.apps.manager.YHSPUtils
import com.belvavio.apps.utils.RLog
import com.belvavio.apps.utils.Utils

/**
 * Set after a successful dial. When the call has ended it copies the new call-log entries into
 * the local database (CalendarInfo, which the dial limits count) and stops listening.
 */
class PhoneBroadcastListener : PhoneStateListener() {

    /**
     * IDLE is also delivered on registration and after a ringing call that is never answered. Only
     * an IDLE that follows OFFHOOK is treated as a call ending.
     */
    private var offHook = false

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK -> offHook = true
            TelephonyManager.CALL_STATE_IDLE -> if (offHook) {
                offHook = false
                RLog.i("PhoneBroadcastListener - call ended")
                // Listening stops before the sync, so one ended call triggers only one copy.
                YHApiUtil.getInstance().cancelPhoneListen()
                // The system writes the call log shortly after the call ends.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Moved off the main thread because it queries the call log and the database.
                    // The single-thread executor runs syncs one after another.
                    Utils.singleThreadExecutor.execute { syncCallLog() }
                }, SYNC_DELAY)
            }
        }
    }

    private fun syncCallLog() {
        val repository = YHApiUtil.getInstance().mainRepository
        val appId = YHSPUtils.appId
        val lastCall: CalendarInfo? = YHDataBase.getInstance().calendarDao.getLastCall(appId)
        // Only entries newer than the last saved start time for this appId are read. With nothing
        // saved yet, the window is the last 24 hours.
        val since = lastCall?.startTime ?: (System.currentTimeMillis() - DAY)
        val calendars = ArrayList<CalendarInfo>()
        try {
            // The filter is DATE > since, so the entry whose start equals the last saved one is
            // not read again.
            Utils.getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, "${CallLog.Calls.DATE} > ?",
                arrayOf(since.toString()), "${CallLog.Calls.DATE} asc"
            )?.use { c ->
                val idIndex = c.getColumnIndex(CallLog.Calls._ID)
                val numberIndex = c.getColumnIndex(CallLog.Calls.NUMBER)
                val nameIndex = c.getColumnIndex(CallLog.Calls.CACHED_NAME)
                val geocodedIndex = c.getColumnIndex(CallLog.Calls.GEOCODED_LOCATION)
                val dateIndex = c.getColumnIndex(CallLog.Calls.DATE)
                val durationIndex = c.getColumnIndex(CallLog.Calls.DURATION)
                val typeIndex = c.getColumnIndex(CallLog.Calls.TYPE)
                val accountIndex = c.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID)
                while (c.moveToNext()) {
                    val cId = c.getLong(idIndex)
                    // Rows already stored by cId are skipped, so overlapping windows never add
                    // duplicates.
                    if (repository.getCallPhoneExist(cId)) continue
                    val calendar = CalendarInfo()
                    calendar.cId = cId
                    calendar.phone = c.getString(numberIndex)
                    // getColumnIndex returns -1 for an absent column; the field then stays null.
                    if (nameIndex >= 0) calendar.name = c.getString(nameIndex)
                    if (geocodedIndex >= 0) calendar.geocoded = c.getString(geocodedIndex)
                    calendar.startTime = c.getLong(dateIndex)
                    calendar.duration = c.getInt(durationIndex)
                    // DURATION is in seconds, so it is scaled to milliseconds as a Long. As an Int
                    // product it would overflow above about 2,147,483 s. For example, a start of
                    // 1,700,000,000,000 ms with 65 s gives an end of 1,700,000,065,000 ms.
                    calendar.endTime = calendar.startTime + calendar.duration * 1000L
                    calendar.type = c.getInt(typeIndex)
                    calendar.appId = appId
                    // Same SIM key as PhoneUtils.getPhoneAccountHandle reports as imsi.
                    val accountId = if (accountIndex >= 0) c.getString(accountIndex) else null
                    if (!accountId.isNullOrEmpty()) {
                        // Makes the key match the imsi key PhoneUtils reports. For example,
                        // account "1" with appId "abc" becomes "1abc".
                        calendar.subscriptionId = if (accountId.length < 10) "$accountId$appId" else accountId
                    }
                    val phone = calendar.phone
                    if (!phone.isNullOrEmpty()) {
                        // Record.time is in seconds, hence the division. deputy and callId stay
                        // null when no Record matches.
                        val record: Record? = repository.getCallRecordOfPhone(phone, calendar.startTime / 1000)
                        if (record != null) {
                            calendar.deputy = record.deputy
                            calendar.callId = record.callId
                        }
                    }
                    calendars.add(calendar)
                }
            }
        } catch (e: Exception) {
            // Entries read before a failure are still saved below.
            RLog.e("PhoneBroadcastListener - call log: " + e.message)
        }
        if (calendars.isNotEmpty()) {
            repository.addCalendars(calendars)
        }
        RLog.i("PhoneBroadcastListener - ${calendars.size} call log entries saved")
    }

    companion object {
        /**
         * 1.5 s wait for the system to write the call log.
         */
        private const val SYNC_DELAY = 1500L
        /**
         * 86,400,000 ms.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
    }
}
