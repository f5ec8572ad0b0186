package com.mirevik.oa.common.utils;

import android.content.Context;

import java.util.LinkedList;

/**
 * Keeps idle instances (item views) for reuse; new ones come from the creator.
 */
public class ReusePool<T> {

    public interface ReusableCreator<T> {
        T getInstance(Context context);
    }

    private final ReusableCreator<T> creator;
    private final LinkedList<T> pool = new LinkedList<>();

    public ReusePool(ReusableCreator<T> creator) {
        this.creator = creator;
    }

    public T getReusableInstance(Context context) {
        // poll gives null when the pool is empty. A new instance is then built with this context.
        T instance = pool.poll();
        return instance != null ? instance : creator.getInstance(context);
    }

    public void recycleInstance(T instance) {
        // The contains check keeps an instance from being pooled twice, which would hand it to two
        // users. It scans the whole list.
        if (instance != null && !pool.contains(instance)) {
            pool.add(instance);
        }
    }

    public void clearPool() {
        pool.clear();
    }
}
