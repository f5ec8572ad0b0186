/*
 * Holds a string-to-string map for whoever receives this event.
 */
package com.mirevik.oa.v2.customermanagement.event

import java.util.HashMap

/**
 * 用于回填项目
 */
class BackFillEvent(private val map: HashMap<String, String>) {

    fun getMap(): HashMap<String, String> {
        // Hands out the stored map itself, not a copy.
        return map
    }

}
