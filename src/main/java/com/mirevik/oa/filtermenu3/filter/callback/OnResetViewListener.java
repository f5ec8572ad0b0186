/*
 * One callback, implemented by whatever must restore its layout when asked.
 */
package com.mirevik.oa.filtermenu3.filter.callback;

/**
 * 重置布局
 */
public interface OnResetViewListener {
    void resetView();
}
