/*
 * Callback receiving whichever object was picked from a menu.
 */
package com.mirevik.oa.v2.tool;

public interface OnMenuSelectCallback {
    void onMenuSelected(Object selectObj);
}
