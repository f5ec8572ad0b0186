/*
 * Holds an account number, password and status that are read-only, all set once through the
 * class's single constructor.
 */
package com.mirevik.oa.v2.activityui.followup.model

class CallAssistantAccount {

    val number: String
    val password: String

    /**
     * 分机状态
     */
    val status: Int


    constructor(number: String, password: String, status: Int) {
        this.number = number
        this.password = password
        this.status = status
    }
}
