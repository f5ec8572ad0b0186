package com.belvavio.apps.data.source.local

import androidx.sqlite.db.SimpleSQLiteQuery
import com.belvavio.apps.data.source.LocalDataSource
import com.belvavio.apps.db.observable.YHDataBase
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.PhoneSimInfo
import com.belvavio.apps.manager.YHSPUtils
import io.reactivex.Observable
import java.util.Calendar

/**
 * Local data over the Room database: the copied call log (CalendarInfo), the SDK's own call
 * records (Record, time in seconds) and the multi-number settings.
 */
class LocalMainSourceImpl private constructor() : LocalDataSource {

    /**
     * Record.time is in seconds while CalendarInfo.startTime is compared with millisecond times,
     * so MINUTE is used only for the call-log checks.
     */
    companion object {
        private const val MINUTE = 60 * 1000L
        private const val OUTGOING_TYPE = 2            // CallLog.Calls.OUTGOING_TYPE
        private const val RECORD_MATCH_SECONDS = 60L   // a call-log entry matches a record placed within this time

        @Volatile
        private var INSTANCE: LocalMainSourceImpl? = null

        fun getInstance(): LocalMainSourceImpl? {
            if (INSTANCE == null) {
                synchronized(LocalMainSourceImpl::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = LocalMainSourceImpl()
                    }
                }
            }
            return INSTANCE
        }
    }

    /**
     * The database is looked up on every access rather than kept in a field.
     */
    private val db: YHDataBase
        get() = YHDataBase.getInstance()

    override fun addCalendars(labelList: MutableList<CalendarInfo>) {
        db.calendarDao.insertAll(labelList)
    }

    override fun getCallPhoneExist(phoneId: Long): Boolean {
        val calendar: CalendarInfo? = db.calendarDao.getCalendarByPhoneId(phoneId)
        return calendar != null
    }

    override fun addCallRecord(record: Record) {
        db.recordDao.insert(record)
    }

    /**
     * The latest record placed around time (seconds) whose number the given phone ends with (the
     * dialled number may carry a deputy prefix or a country code).
     */
    override fun getCallRecordOfPhone(phone: String, time: Long): Record? {
        // The window is inclusive on both ends: for time 1000 records placed from 940 to 1060
        // count, and the latest of them wins.
        val matchTime = latestRecordTimeOfPhone(phone, time - RECORD_MATCH_SECONDS, time + RECORD_MATCH_SECONDS) ?: return null
        val record: Record? = db.recordDao.getRecordByPhone(matchTime, matchTime)
        val recordPhone = record?.phone
        // The suffix test is repeated on the fetched row, and a row with an empty phone never
        // matches.
        return if (record != null && !recordPhone.isNullOrEmpty() && phone.endsWith(recordPhone)) record else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCalendars(time: Long): Observable<MutableList<CalendarInfo>> {
        // Unchecked cast: CalendarOnSubscribe has to emit a MutableList<CalendarInfo>, or the map
        // fails at run time.
        return Observable.create(CalendarOnSubscribe(time)).map { it as MutableList<CalendarInfo> }
    }

    /**
     * Checks the dial limits of one SIM against its outgoing calls in the copied call log:
     * 0 allowed, 1..4 the 1-minute, 30-minute, 60-minute or 1-day limit is reached, 5 the least
     * time between two calls has not passed.
     */
    override fun getCalendarPowerCount(imsi: String): Int {
        val now = System.currentTimeMillis()
        val limits = arrayOf(
            YHSPUtils.dialLimitMinute1 to MINUTE,
            YHSPUtils.dialLimitMinute30 to 30 * MINUTE,
            YHSPUtils.dialLimitMinute60 to 60 * MINUTE,
            YHSPUtils.dialLimitDay1 to 24 * 60 * MINUTE
        )
        // In count mode each limit is a number of calls. Otherwise it is minutes of talk compared
        // with summed seconds, so a limit of 5 means 300 seconds.
        val byCount = YHSPUtils.dialLimitMode != 0
        // The spans are checked from shortest to longest, so the code returned is the shortest
        // limit reached. A limit of 0 or less is off.
        limits.forEachIndexed { index, (limit, span) ->
            if (limit > 0) {
                val used = outgoingUse(imsi, now - span, byCount)
                if ((byCount && used >= limit) || (!byCount && used >= limit * 60)) {
                    return index + 1
                }
            }
        }
        val space = YHSPUtils.dialLimitSpace
        // The spacing is in seconds and always counts calls: one outgoing call within the last
        // space seconds is enough to block.
        if (space > 0 && outgoingUse(imsi, now - space * 1000L, true) > 0) {
            return 5
        }
        return 0
    }

    /**
     * Number of outgoing calls (or their seconds of talk) of the SIM since the given time.
     */
    private fun outgoingUse(imsi: String, since: Long, byCount: Boolean): Int {
        // startTime > since is strict, so a call starting exactly at the window edge does not
        // count.
        val what = if (byCount) "count(*)" else "sum(duration)"
        return db.calendarDao.findCount(
            SimpleSQLiteQuery(
                "select $what from CalendarInfo where appId = ? and subscriptionId = ? and type = ? and startTime > ?",
                arrayOf<Any>(YHSPUtils.appId, imsi, OUTGOING_TYPE, since)
            )
        )
    }

    /**
     * Picks the deputy for the next multi-number call. Returns 1..4 for the first SIM's deputies
     * (deputy1_x), 5..8 for the second SIM's (deputy2_x, only with two SIMs); when none may be
     * used: -3 none is set, -2 the least time between calls has not passed, -1 the half-hour
     * limit is reached, -5 the day's limit is used up.
     */
    override fun getMultiNumberDialMode(simInfoList: List<PhoneSimInfo>, multiNumber: MultiNumber): Int {
        val candidates = ArrayList<Int>()
        for (type in 1..8) {
            // Types run in ascending order, so every second-SIM type 5..8 is dropped when fewer
            // than two SIMs are given.
            if (type > 4 && simInfoList.size < 2) break
            if (!getMultiNumberDeputy(multiNumber, type).isNullOrEmpty()) candidates.add(type)
        }
        if (candidates.isEmpty()) return -3

        var order: List<Int> = candidates
        if (multiNumber.pollCall != 0) {
            // Rotation: start after the deputy of the last call made with one of them.
            val lastDeputy = lastRecordDeputy()
            // Example: candidates [1, 2, 5] and the last deputy is that of type 2, so the order
            // becomes [5, 1, 2]. If the last deputy is not among them, the order is unchanged.
            val last = candidates.indexOfFirst { getMultiNumberDeputy(multiNumber, it) == lastDeputy }
            if (last >= 0) order = candidates.drop(last + 1) + candidates.take(last + 1)
        }

        val nowSeconds = System.currentTimeMillis() / 1000
        // Precedence of the failure codes: -2 overrides anything, -1 replaces only -5, and -5
        // stays when every deputy hit the day limit.
        var result = -5
        for (type in order) {
            // This is non-null because candidates only hold types whose deputy is non-empty.
            val deputy = getMultiNumberDeputy(multiNumber, type)!!
            // The day limit counts records since local midnight, in seconds like Record.time.
            if (multiNumber.limitDay > 0 && recordCount(deputy, startOfDaySeconds()) >= multiNumber.limitDay) {
                continue
            }
            if (multiNumber.halfHour > 0 && recordCount(deputy, nowSeconds - 30 * 60) >= multiNumber.halfHour) {
                if (result == -5) result = -1
                continue
            }
            // callInterval is in seconds. Any record of this deputy inside it blocks the deputy.
            if (multiNumber.callInterval > 0 && recordCount(deputy, nowSeconds - multiNumber.callInterval) > 0) {
                result = -2
                continue
            }
            return type
        }
        return result
    }

    override fun getMultiNumberDeputy(multiNumber: MultiNumber, type: Int): String? {
        return when (type) {
            1 -> multiNumber.deputy1_1
            2 -> multiNumber.deputy1_2
            3 -> multiNumber.deputy1_3
            4 -> multiNumber.deputy1_4
            5 -> multiNumber.deputy2_1
            6 -> multiNumber.deputy2_2
            7 -> multiNumber.deputy2_3
            8 -> multiNumber.deputy2_4
            else -> null
        }
    }

    /**
     * Today's number of calls per deputy of the stored multi-number setting, null when none is
     * stored.
     */
    override fun getMultiNumberCallSize(): MultiCallSize? {
        val multiNumber = db.multiNumberDao.getMultiNumber(YHSPUtils.appId) ?: return null
        val since = startOfDaySeconds()
        // An empty or missing deputy counts 0 without a query.
        fun size(deputy: String?): Int = if (deputy.isNullOrEmpty()) 0 else recordCount(deputy, since)
        val callSize = MultiCallSize()
        callSize.deputy1_1 = multiNumber.deputy1_1
        callSize.deputy1_2 = multiNumber.deputy1_2
        callSize.deputy1_3 = multiNumber.deputy1_3
        callSize.deputy1_4 = multiNumber.deputy1_4
        callSize.deputy2_1 = multiNumber.deputy2_1
        callSize.deputy2_2 = multiNumber.deputy2_2
        callSize.deputy2_3 = multiNumber.deputy2_3
        callSize.deputy2_4 = multiNumber.deputy2_4
        callSize.size1_1 = size(multiNumber.deputy1_1)
        callSize.size1_2 = size(multiNumber.deputy1_2)
        callSize.size1_3 = size(multiNumber.deputy1_3)
        callSize.size1_4 = size(multiNumber.deputy1_4)
        callSize.size2_1 = size(multiNumber.deputy2_1)
        callSize.size2_2 = size(multiNumber.deputy2_2)
        callSize.size2_3 = size(multiNumber.deputy2_3)
        callSize.size2_4 = size(multiNumber.deputy2_4)
        // deputy1 and deputy2 are the first deputy of each SIM, and size1 and size2 are the totals
        // over that SIM's four deputies.
        callSize.deputy1 = multiNumber.deputy1_1
        callSize.deputy2 = multiNumber.deputy2_1
        callSize.size1 = callSize.size1_1 + callSize.size1_2 + callSize.size1_3 + callSize.size1_4
        callSize.size2 = callSize.size2_1 + callSize.size2_2 + callSize.size2_3 + callSize.size2_4
        return callSize
    }

    private fun recordCount(deputy: String, sinceSeconds: Long): Int {
        // time > since is strict: a record exactly at midnight is not counted for the new day.
        db.query(SimpleSQLiteQuery("select count(*) from Record where deputy = ? and time > ?", arrayOf<Any>(deputy, sinceSeconds)))
            .use { return if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    private fun latestRecordTimeOfPhone(phone: String, from: Long, to: Long): Long? {
        db.query(SimpleSQLiteQuery("select max(time) from Record where time >= ? and time <= ? and length(phone) > 0 and substr(?, -length(phone)) = phone", arrayOf<Any>(from, to, phone)))
            .use { return if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }
    }

    private fun lastRecordDeputy(): String? {
        db.query(SimpleSQLiteQuery("select deputy from Record where deputy is not null order by time desc limit 1"))
            .use { return if (it.moveToFirst()) it.getString(0) else null }
    }

    /**
     * Local midnight in the default time zone, in seconds so it compares with Record.time.
     */
    private fun startOfDaySeconds(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }
}
