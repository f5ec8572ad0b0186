package com.belvavio.apps.entity

/**
 * Error carrier with a code from ApiError / ApiExceptionHandle; also thrown into Rx streams by
 * ExceptionHandle.
 */
class ApiException : Exception() {
    var code: Int = 0
    /**
     * Overrides Throwable.message as non-null. It is empty until set.
     */
    override var message: String = ""
}
