/*
 * Server-side flag deciding whether checkLogSwitch starts a log upload.
 */
package com.mirevik.oa.v2.common.log

class LogSwitch(val enable: Boolean)
