/*
 * Normalizes a phone number to digits only by stripping spaces, turning a leading + into 00 and
 * reducing a 0086 prefix to a bare mobile number.
 */
package com.belvavio.apps.utils

object RzString {
    fun getMobile(mobile :String?):String{
        if(mobile.isNullOrEmpty()){
            return ""
        }
        var mob = mobile.replace(" ","")

        //添加 +xxx
        if(mob.startsWith("+")){
            mob="00${mob.substring(1,mob.length)}"
        }
        // 国家代码
        if(mob.startsWith("0086")){
            // For example, "+86 13800000000" becomes "008613800000000", then "013800000000" here,
            // and the 0 is dropped below if "13800000000" passes RegexUtils.isMobileSimple.
            mob = "0${mob.substring(4,mob.length)}"
            if(mob.startsWith("01")){
                val num   = mob.substring(1,mob.length)
                if(RegexUtils.isMobileSimple(num)){
                    mob=mob.substring(1,mob.length)
                }
            }
        }else{
            if(mob.startsWith("01")){
                val num   = mob.substring(1,mob.length)
                if(RegexUtils.isMobileSimple(num)){
                    mob=mob.substring(1,mob.length)
                }
            }
        }

        return mob.replace("\\D+".toRegex(), "")
    }

}
