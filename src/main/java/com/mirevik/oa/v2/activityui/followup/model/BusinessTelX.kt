/*
 * Pairs a task id with a telX number, both mutable strings.
 */
package com.mirevik.oa.v2.activityui.followup.model

data class BusinessTelX(
    var taskid: String,
    var telX: String
)
