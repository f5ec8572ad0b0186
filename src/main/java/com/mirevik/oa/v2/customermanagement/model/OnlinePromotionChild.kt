/*
 * A serializable data class holding two mutable Int counts for online promotion: competitors and
 * keywords.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class OnlinePromotionChild(
        /**
         * 竞争对手数量
          */
        var onlinePromotionCompetitorsNum: Int,

        /**
         * 关键词接入数量
         */
        var onlinePromotionKeywordsNum: Int

) : Serializable
