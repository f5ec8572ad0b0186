package com.belvavio.apps.db.table

/**
 * The Room entity of the CalendarInfo table.
 */
typealias CalendarEntity = CalendarInfo
