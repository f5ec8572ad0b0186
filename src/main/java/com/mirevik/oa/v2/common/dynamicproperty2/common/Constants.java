/*
 * Holds two public, non-final static long date values that any caller may reassign.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

public class Constants {

    public static long DATE_1900_01_01 = -2209017601L;

    public static long DATE_1970_01_01 = 0;

}
