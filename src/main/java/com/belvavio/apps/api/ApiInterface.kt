/*
 * Groups the callback interfaces that the API facade passes to callers: call outcome, settings
 * result and log output.
 */
package com.belvavio.apps.api

import com.belvavio.apps.entity.ApiException
import com.belvavio.apps.entity.CallInfo

object ApiInterface {
    interface CallBack{
        fun onSuccess(callInfo: CallInfo)

        /**
         * The error code and message arrive as separate values here, not wrapped in an
         * ApiException.
         */
        fun onError(callInfo: CallInfo, error: Int, message: String)
    }

    interface OnSetListener {
        fun onResume(apiException: ApiException)
    }

    interface OnLogListener {
        fun onPrint(log: String)
    }
}
