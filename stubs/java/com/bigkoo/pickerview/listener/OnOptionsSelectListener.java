// Stand-in for the Android-PickerView fork (not served): options selection callback (four columns in this fork).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, int options4, View v);
}
