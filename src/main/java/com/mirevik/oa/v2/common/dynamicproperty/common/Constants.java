/*
 * Holds two public static long date values, neither declared final.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

public class Constants {
    public static long DATE_1970_01_01 = 0;
    public static long DATE_1900_01_01 = -2209017601L;
}
