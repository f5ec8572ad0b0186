package com.belvavio.apps.utils

object RegexUtils {
    /**
     * Anchored at both ends, so no spaces, dashes, plus sign or extra characters are accepted.
     */
    private val MOBILE_SIMPLE = Regex("^1\\d{10}$")

    /**
     * An 11-digit number starting with 1.
     */
    fun isMobileSimple(input: CharSequence?): Boolean = input != null && MOBILE_SIMPLE.matches(input)
}
