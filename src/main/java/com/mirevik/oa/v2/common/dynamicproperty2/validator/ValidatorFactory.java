/*
 * Hands out one shared validator per class, cached by class name behind weak references, so an
 * instance lives only while some caller still holds it. An entry whose instance has been collected
 * is replaced by a fresh one on the next request.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.validator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ValidatorFactory {
    private static HashMap<String, WeakReference<ValueValidator>> instances = new HashMap<>();

    public static ValueValidator getInstance(Class<? extends ValueValidator> cls) {
        WeakReference<ValueValidator> weakRef = instances.get(cls.getName());
        ValueValidator instance = null;

        if (weakRef != null) {
            instance = weakRef.get();
            if (instance != null) {
                return instance;
            }
        }

        try {
            // Needs an accessible no-argument constructor. If construction fails, the error is
            // printed and null is returned without being cached.
            instance = cls.newInstance();
            weakRef = new WeakReference<>(instance);
            instances.put(cls.getName(), weakRef);


        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return instance;
    }
}
