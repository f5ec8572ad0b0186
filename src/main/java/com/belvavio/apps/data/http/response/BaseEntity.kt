package com.belvavio.apps.data.http.response

/**
 * Server envelope {code, msg, data}.
 */
class BaseEntity<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    /**
     * Only code 0 counts as success; msg and data may be null either way.
     */
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        private const val SUCCESS_CODE = 0
    }
}
