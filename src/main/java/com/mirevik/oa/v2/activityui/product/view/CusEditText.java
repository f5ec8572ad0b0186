/*
 * EditText that moves the cursor to the end of its text whenever the selection collapses to a
 * caret. Range selections are left as they are.
 */
package com.mirevik.oa.v2.activityui.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CusEditText extends EditText {


    public CusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusEditText(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // keep the cursor at the end of the text when nothing is selected
        if(selStart == selEnd){
            // Example: with text of length 5, a tap at offset 2 gives selStart = selEnd = 2, so
            // the caret is moved to 5.
            setSelection(getText().length());
        }
    }
}
