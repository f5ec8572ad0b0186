package com.mirevik.oa.v2.tool;

import java.util.ArrayList;

/**
 * ArrayList列表工具操作
 */
public final class ListUtil {
    protected ListUtil() {
        throw new UnsupportedOperationException(); // prevent instantiation
    }

    /**
     * 是否为空列表
     *
     * @param list 列表
     * @return true:列表为空 false:列表非空
     */
    public static boolean IsEmpty(ArrayList<?> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.size() == 0;
    }
}
