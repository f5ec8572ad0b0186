/*
 * A serializable data class holding two mutable Int counts: basic websites and website filings.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class WebsiteChild (
        /**
         * 网站基础数量
         */
        var websiteBasicNum: Int,

        /**
         * 网站备案数量
         */
        var websiteRecordsNum: Int
): Serializable
