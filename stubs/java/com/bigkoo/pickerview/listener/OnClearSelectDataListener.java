// Stand-in for the Android-PickerView fork (not served): the fork's clear button callback.
package com.bigkoo.pickerview.listener;

public interface OnClearSelectDataListener {
    void clearData();
}
