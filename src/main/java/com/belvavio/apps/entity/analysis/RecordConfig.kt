/*
 * Holds a root string and three URL strings, all null by default.
 */
package com.belvavio.apps.entity.analysis

class RecordConfig {

    var root: String? = null
    var url1: String? = null
    var url2: String? = null
    var url3: String? = null
}
