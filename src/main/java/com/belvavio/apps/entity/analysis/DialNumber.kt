/*
 * Models dial-check settings for the company and the agent, plus a list of per-number check
 * results. Each CheckNumberSet keeps six raw string switches private and exposes them as booleans.
 */
package com.belvavio.apps.entity.analysis

class DialNumber {

    var company: CheckNumberSet? = null
    var agent: CheckNumberSet? = null
    var list: List<CheckSpace>? = null

    class CheckNumberSet {
        var wayset = 0//0不支持检测 1 支持检测
            /**
             * Only this class can change wayset; outside code can only read it.
             */
            private set
        private var type1: String? = null
        private var type2: String? = null
        private var type3: String? = null
        private var type4: String? = null
        private var type5: String? = null
        private var type6: String? = null

        /**
         * True only for the exact string "1"; null or any other value counts as off.
         */
        val isOpenType1: Boolean
            get() = "1" == type1
        val isOpenType2: Boolean
            get() = "1" == type2
        val isOpenType3: Boolean
            get() = "1" == type3
        val isOpenType4: Boolean
            get() = "1" == type4
        val isOpenType5: Boolean
            get() = "1" == type5
        val isOpenType6: Boolean
            get() = "1" == type6

    }

    class CheckSpace {
        var numberType: String? = null
        var mobile: String? = null
        var status = 0
        var score = 0

        var lastTime: String? = null


        var is_risk = false
        var area: String? = null
    }
}
