/*
 * Reads a named value from a model object, either from a map field holding custom values or as an
 * ordinary field. A mapper registered under the field name takes precedence over reflection, so
 * callers can supply computed values.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.mapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

/**
 * 动态属性-字段转接获取
 */
public class Transformer<MODEL> {

    /**
     * Mappers keyed by field name; a later register with the same key replaces the earlier one.
     */
    public HashMap<String, ModelMapper> mappers = new HashMap<>();

    public void register(String key, ModelMapper<MODEL, Object> mapper) {
        mappers.put(key, mapper);
    }


    public Object getFieldValue(MODEL object, String fieldName, boolean isCustomField) {
        // Custom values are looked up in the field named "customFields" by default.
        return getFieldValue(object, fieldName, isCustomField, "customFields");
    }

    public Object getFieldValue(MODEL object, String fieldName, boolean isCustomField, String customFieldName) {
        if (object == null)
            return null;

        Object tmpObject = null;
        if (isCustomField) {
            HashMap<String, Object> customFields = (HashMap<String, Object>) getFieldValueForKey(object, customFieldName);
            Set<String> strings = customFields.keySet();
            for (String key : strings) {
                if (key.equals(fieldName)) {
                    // Concatenation with "" turns the value into a String, so a null entry comes
                    // back as "null".
                    tmpObject = customFields.get(key) + "";
                    break;
                }
            }
        } else {
            ModelMapper mapper = mappers.get(fieldName);
            if (mapper != null) {
                tmpObject = mapper.getMappedInstance(object);
            } else {
                tmpObject = getFieldValueForKey(object, fieldName);
            }
        }
        return tmpObject;
    }

    private Object getFieldValueForKey(Object object, String fieldName) {
        Object tmpObject = null;
        // Only fields declared on the runtime class itself are searched, not inherited ones; a
        // missing field or a failed read yields null.
        Field[] declaredFields = object.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field declaredField = declaredFields[i];
            if (declaredField.getName().equals(fieldName)) {
                // setAccessible lets private fields be read.
                declaredField.setAccessible(true);
                try {
                    tmpObject = declaredField.get(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return tmpObject;
    }

}
