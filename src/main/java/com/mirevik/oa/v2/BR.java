/*
 * Declares a single id constant, _all, equal to 0, which the mapper's id-to-name lookup turns back
 * into its name.
 */
package com.mirevik.oa.v2;

public class BR {
  public static final int _all = 0;

}
