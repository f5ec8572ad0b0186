/*
 * Lets an implementer provide a string-keyed map of values to keep.
 */
package com.mirevik.oa.filtermenu3.filter.callback;

import java.util.Map;

public interface OnSaveMapCallBack {
    Map<String, Object> getNeedSaveMap();
}
