/*
 * A serializable data class holding two mutable Int counts: Sina accounts and WeChat accounts.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class WeMediaChild(
        /**
         * 新浪数量
          */
        var sinaNum: Int,

        /**
         * 微信数量
         */
        var wechatNum: Int

) : Serializable
