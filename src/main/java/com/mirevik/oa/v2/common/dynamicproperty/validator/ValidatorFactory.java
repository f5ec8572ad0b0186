/*
 * Hands out one shared validator per class, keyed by class name and held weakly, so an instance is
 * reused while something still references it and is rebuilt by reflection once it has been
 * collected.
 */
package com.mirevik.oa.v2.common.dynamicproperty.validator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ValidatorFactory {

    private static HashMap<String, WeakReference<ValueValidator>> instances = new HashMap<>();

    public static ValueValidator getInstance(Class<? extends ValueValidator> cls) {
        ValueValidator result = null;
        WeakReference<ValueValidator> reference = instances.get(cls.getName());
        if (reference != null) {
            result = reference.get();
            if (result != null) return result;
        }

        try {
            // Needs a public no-argument constructor; if reflection fails, the error is printed
            // and null is returned with nothing cached.
            result = cls.newInstance();
            WeakReference<ValueValidator> ref = new WeakReference<>(result);
            instances.put(cls.getName(), ref);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }
}
