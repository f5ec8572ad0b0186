/*
 * Groups the input filters and value validators set up for one editable field; both arrays start
 * null.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import android.text.InputFilter;

import com.mirevik.oa.v2.common.dynamicproperty.validator.ValueValidator;

/**
 * Description PropertyModel 需要的 EditText 参数类型
 */

public class Configuration {
    public InputFilter[] filters;
    public ValueValidator[] validators;
}
