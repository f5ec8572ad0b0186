/*
 * Serializable filter group that holds a type name with its TableMode labels, a chosen tab, a
 * position of -1 until one is set, and a tabs list that allows nulls.
 */
package com.belvavio.apps.entity

import java.io.Serializable

class FilterBean @JvmOverloads constructor(
    typeName: String,
    labels: MutableList<TableMode>,
    var isTimeMode: Boolean = false
) : Serializable {
    var rowCount: Int = 0
    var tab: TableMode? = null
    var position: Int = -1
    var tabs: MutableList<TableMode?> = ArrayList<TableMode?>()
    var typeName: String? = typeName
    var labels: MutableList<TableMode>? = labels


    class TableMode @JvmOverloads constructor(var name: String, var type: Int = 1) : Serializable {
    }
}
