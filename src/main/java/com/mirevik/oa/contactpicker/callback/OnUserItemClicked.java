/*
 * Callback that reports a clicked item of type T and its position.
 */
package com.mirevik.oa.contactpicker.callback;

public interface OnUserItemClicked<T> {

    void onUserItemClicked(T t, int position);
}
