/*
 * Contract for checking a field value and wording its error message.
 */
package com.mirevik.oa.v2.common.dynamicproperty.validator;

public interface ValueValidator {

    boolean isValid(Object val);

    String validateMessage(String label);
}
