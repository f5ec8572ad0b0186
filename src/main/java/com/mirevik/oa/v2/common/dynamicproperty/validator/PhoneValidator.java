/*
 * Accepts a phone-like value: a CharSequence of 1 to 24 characters made only of letters, digits
 * and hyphens; any other type, null or empty input fails.
 */
package com.mirevik.oa.v2.common.dynamicproperty.validator;

public class PhoneValidator implements ValueValidator {

    @Override
    public boolean isValid(Object val) {

        if (val instanceof CharSequence && ((CharSequence)val).length() <= 24 && ((CharSequence)val).length() > 0) {
            for (int i = 0; i < ((CharSequence)val).length(); i++) {
                // Letters pass too, since Character.isLetterOrDigit counts them, so "ext-12" is
                // valid.
                if (!Character.isLetterOrDigit(((CharSequence)val).charAt(i)) && ((CharSequence)val).charAt(i) != '-') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String validateMessage(String label) {
        return "请检查 " + label + "  的格式";
    }
}
