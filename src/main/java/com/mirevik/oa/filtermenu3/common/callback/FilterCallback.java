/*
 * Declares an empty interface with no methods.
 */
package com.mirevik.oa.filtermenu3.common.callback;

public interface FilterCallback {

}
