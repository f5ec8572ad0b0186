/*
 * A serializable data class holding two mutable Int counts: operation anomalies and punishments.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class OperationExcepteChild(
        /**
         * 运营异常数量
          */
        var operationExcepteNum: Int,

        /**
         * 惩罚数量
         */
        var punishmentNum: Int

) : Serializable
