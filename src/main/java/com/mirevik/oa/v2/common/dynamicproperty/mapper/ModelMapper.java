/*
 * Wraps a subclass's map conversion so any exception it throws is printed and turned into a null
 * result.
 */
package com.mirevik.oa.v2.common.dynamicproperty.mapper;

/**
 * Description 映射接口
 */

public abstract class ModelMapper<S, D> {
    public D getMappedInstance(S model) {
        try {
            return map(model);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected abstract D map(S model);

}
