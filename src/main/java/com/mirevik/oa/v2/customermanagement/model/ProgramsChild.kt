/*
 * A serializable data class holding two mutable Int counts: apps and mini-programs.
 */
package com.mirevik.oa.v2.customermanagement.model

import java.io.Serializable

data class ProgramsChild(
        /**
         * app数量
          */
        var appNum: Int,

        /**
         * 小程序数量
         */
        var minappNum: Int

) : Serializable
