package com.belvavio.apps.entity

import java.io.Serializable

/**
 * A dial mode offered by getDialMode: type is the value setDialMode takes, name the label shown.
 */
class DialMode(var type: Int, var name: String) : Serializable
