/*
 * Accepts only String values that match Android's built-in web URL pattern; other types and null
 * fail, with a format-check prompt naming the label.
 */
package com.mirevik.oa.v2.common.dynamicproperty.validator;

import android.util.Patterns;

public class WebsiteValidator implements ValueValidator {

    @Override
    public boolean isValid(Object val) {
        if (val instanceof String) {
            return Patterns.WEB_URL.matcher((String)val).matches();
        }

        return false;
    }

    @Override
    public String validateMessage(String label) {
        return "请检查 " + label + " 的格式";
    }
}
