/*
 * Groups contact-type codes 1 to 6 under ContactType, with an annotation that lint uses to
 * restrict an Int to these codes.
 */
package com.belvavio.apps.config

import androidx.annotation.IntDef

class YHParameter {
    object ContactType {
        const val TYPE_CLIENT = 1
        const val TYPE_COMPANY = 2
        const val TYPE_PERSONAL = 3
        const val TYPE_OTHER = 4
        const val TYPE_CLIENT_GROUP = 5
        const val TYPE_CLIENT_STAGE = 6

        /**
         * With SOURCE retention, Type is only checked at compile time and leaves nothing at
         * runtime; codes 1 and 2 match ConstantConfig's values.
         */
        @IntDef(TYPE_CLIENT, TYPE_COMPANY, TYPE_PERSONAL, TYPE_OTHER, TYPE_CLIENT_GROUP,TYPE_CLIENT_STAGE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

}
