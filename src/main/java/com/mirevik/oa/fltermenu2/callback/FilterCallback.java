/*
 * Empty marker type, so FilterMenu can return any kind of callback.
 */
package com.mirevik.oa.fltermenu2.callback;

public interface FilterCallback {
}
