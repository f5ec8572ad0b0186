/*
 * Reads a named value off a model object. Extension properties are found by property name in a
 * DynamicModel list held in a model field, "extDatas" by default; other names use a mapper
 * registered in mappers, falling back to reading the declared field of that name by reflection.
 */
package com.mirevik.oa.v2.common.dynamicproperty.mapper;

import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description 转换器
 */

public class Transformer<MODEL> {
    public HashMap<String, ModelMapper> mappers = new HashMap<>();

    public void register(String propName, ModelMapper<MODEL, Object> mapper) {
        mappers.put(propName, mapper);
    }

    public Object getFieldValue(MODEL model, String fieldName, boolean isExtProperty) {
        return getFieldValue(model, fieldName, isExtProperty, "extDatas");
    }

    public Object getFieldValue(MODEL model, String fieldName, boolean isExtProperty, String extField) {
        if (model == null) {
            return null;
        }

        if (isExtProperty) {
            Object datas = getFieldValueForKey(model, extField);
            if (datas != null) {
                // The extension field must hold an ArrayList of DynamicModel, and each entry
                // checked before the match needs non-null properties and name.
                ArrayList<DynamicModel> dataList = (ArrayList<DynamicModel>) datas;
                for (DynamicModel item : dataList) {
                    if (item.properties.name.equals(fieldName)) {
                        return item.val;
                    }
                }
            }

            return null;
        }

        ModelMapper mapper = mappers.get(fieldName);
        if (mapper != null) {
            // A registered mapper wins over a field of the same name; its exceptions come back as
            // null.
            return mapper.getMappedInstance(model);
        }

        return getFieldValueForKey(model, fieldName);
    }

    private Object getFieldValueForKey(Object object, String key) {
        // getDeclaredFields covers only the model's own class, so inherited fields are not found
        // and yield null.
        Field[] fields = object.getClass().getDeclaredFields();
        Object bean = null;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (field.getName().equals(key)) {
                field.setAccessible(true);
                try {
                    bean = field.get(object);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return bean;
    }


}
