package com.mirevik.oa.v2.tool;

import java.util.UUID;

/**
 * String helpers.
 */
public class StringUtil {

    public static String getUUID() {
        // A random UUID in the usual 36-character form with hyphens.
        return UUID.randomUUID().toString();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
