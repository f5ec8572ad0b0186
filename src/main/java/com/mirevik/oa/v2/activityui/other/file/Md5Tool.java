package com.mirevik.oa.v2.activityui.other.file;

import com.mirevik.oa.v2.tool.Utils;

/**
 * MD5 摘要工具
 */
public class Md5Tool {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of key: "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String hashKey(String key) {
        // Equal keys always give equal digests, so the result works as a stable name.
        return Utils.md5(key);
    }
}
