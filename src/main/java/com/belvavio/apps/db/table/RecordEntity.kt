package com.belvavio.apps.db.table

/**
 * The Room entity of the Record table.
 */
typealias RecordEntity = Record
