/*
 * Base for converters from one model to a value; getMappedInstance calls map and returns null
 * after printing any thrown exception.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.mapper;

/**
 * 动态属性-转换器
 */
public abstract class ModelMapper<S, D> {

    public D getMappedInstance(S source) {
        D result = null;
        try {
            result = map(source);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected abstract D map(S source);

}
