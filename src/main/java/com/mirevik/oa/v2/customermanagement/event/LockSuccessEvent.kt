package com.mirevik.oa.v2.customermanagement.event

/**
 * 锁定客户成功通知
 */
class LockSuccessEvent
