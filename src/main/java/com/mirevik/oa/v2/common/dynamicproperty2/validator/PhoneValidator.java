/*
 * Accepts a CharSequence of 1 to 24 characters made only of letters, digits and hyphens, and
 * rejects anything else, including values that are not text.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.validator;

public class PhoneValidator implements ValueValidator {
    @Override
    public boolean isValid(Object value) {
        if (value instanceof CharSequence){
            CharSequence phone = (CharSequence) value;
            // Empty text fails here as well, since "" has length 0, and 25 characters exceeds the
            // limit.
            if(phone.length() > 24 || phone.length() <= 0){
                return false;
            }

            for(int i = 0; i < phone.length(); i++){
                // Character.isLetterOrDigit covers all Unicode letters, so "010-8888" passes while
                // "+86 138" fails on the plus sign and the space.
                if(!Character.isLetterOrDigit(phone.charAt(i)) && phone.charAt(i) != '-'){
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
