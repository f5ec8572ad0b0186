/*
 * Contract for checking one field value and wording the warning shown for its label.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.validator;

public interface ValueValidator {
    public boolean isValid(Object value);
    public String validateMessage(String label);
}
