/*
 * Pairs the input filters and value validators applied to one control.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import android.text.InputFilter;

import com.mirevik.oa.v2.common.dynamicproperty.validator.ValueValidator;

/**
 * 控件的配置
 */
public class Configuration {
    public InputFilter[] filters;//对于输入框的过滤器
    public ValueValidator[] validators;//对于输入框输入时的规则限制
}
