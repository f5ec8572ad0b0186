/*
 * Shows the current text length as "n/500" in a given TextView after each edit.
 */
package com.mirevik.oa.v2.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class CountTextWatcher implements TextWatcher {
    private CharSequence editcount;
    TextView tv;
    public CountTextWatcher(TextView tv) {
        this.tv=tv;
    }

    public void onTextChanged(CharSequence editcount, int arg1, int arg2,
                              int arg3) {
        // Stores the latest text so that afterTextChanged can read its length.
        this.editcount = editcount;
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    public void afterTextChanged(Editable arg0) {
        // Twelve characters show "12/500". The 500 is only displayed and limits nothing.
        tv.setText(editcount.length() + "/" + 500);
    }
}
