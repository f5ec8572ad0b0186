/*
 * Pairs two constants, Client and COMPANY, with the integer values 1 and 2.
 */
package com.belvavio.apps.config

enum class ConstantConfig(val value: Int) {
    Client(1), COMPANY(2);
}
