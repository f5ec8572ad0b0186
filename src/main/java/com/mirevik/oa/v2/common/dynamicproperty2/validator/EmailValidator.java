/*
 * Accepts a value only if it is a String that Android's Patterns.EMAIL_ADDRESS regex matches in
 * full, and builds a format warning for a field label.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.validator;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidator implements ValueValidator {
    @Override
    public boolean isValid(Object value) {
        if (value instanceof String) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher((String) value);

            // matches() needs the whole string to fit, so an address with other characters around
            // it fails.
            return matcher.matches();
        }

        return false;
    }

    @Override
    public String validateMessage(String label) {
        return "请检查 " + label + " 的格式";
    }
}
