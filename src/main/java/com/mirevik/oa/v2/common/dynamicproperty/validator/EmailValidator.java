/*
 * Accepts only String values that match Android's built-in email address pattern, and builds a
 * format-check prompt that names the field label.
 */
package com.mirevik.oa.v2.common.dynamicproperty.validator;

import android.util.Patterns;

public class EmailValidator implements ValueValidator {

    @Override
    public boolean isValid(Object val) {

        if (val instanceof String) {
            return Patterns.EMAIL_ADDRESS.matcher((String)val).matches();
        }

        return false;
    }

    @Override
    public String validateMessage(String label) {
        return "请检查 " + label + " 的格式";
    }
}
