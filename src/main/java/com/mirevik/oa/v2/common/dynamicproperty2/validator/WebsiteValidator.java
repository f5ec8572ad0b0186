/*
 * Accepts only Strings that Android's Patterns.WEB_URL matches in full, and builds the same format
 * warning for a label as the email check.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.validator;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebsiteValidator implements ValueValidator {
    @Override
    public boolean isValid(Object value) {
        if (value instanceof String) {
            Pattern pattern = Patterns.WEB_URL;
            Matcher matcher = pattern.matcher((String) value);

            return matcher.matches();
        }

        return false;
    }

    @Override
    public String validateMessage(String label) {
        return "请检查 " + label + " 的格式";
    }
}
