package com.mirevik.oa.v2.common.dynamicproperty2.inputfilter;

/**
 * 字数限制过滤器，与 dynamicproperty 的相同（newInstance / newInstances 也由它提供）
 */
public class TextLengthFilter extends com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter {

    /**
     * Only the package differs. The inherited static factories still return the parent type.
     */
    public TextLengthFilter(int maxLength) {
        super(maxLength);
    }
}
