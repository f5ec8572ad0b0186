/*
 * Callback reporting a load's result state and item count.
 */
package com.mirevik.oa.v2.tool;

public interface OnLoadSuccessCallback {
    void onLoadSuccess(int state, int count);
}
