/*
 * Two string helpers: one trims a URL to its scheme and host, and the other formats a byte count
 * as a readable size.
 */
package com.mirevik.oa.v2.network.download.util;

import java.text.DecimalFormat;

public class StringUtils {
    /**
     * 从URL地址处获得服务器名称。
     */
    public static String getHostName(String url) {
        String temp;
        int loction = url.indexOf("://");
        if (loction != -1) {
            temp = url.substring(0, loction + 3);
            url = url.substring(loction + 3);
        } else {
            temp = "";
        }
        String hostname = url;
        loction = url.indexOf("/");
        if (loction != -1) {
            hostname = url.substring(0, loction + 1);
        }
        return temp + hostname;
    }

    public static String getDataSize(long size) {
        // Always two decimals, so 1536 bytes gives "1.50KB". Sizes under 1024 print the raw count,
        // and anything from 1024 GB upward prints "error".
        DecimalFormat df = new DecimalFormat("###.00");
        String ss;
        if (size < 1024) {
            ss = size + "bytes";
        } else if (size < 1048576) {
            float kb = (float) size / 1024;
            ss = df.format(kb) + "KB";
        } else if (size < 1073741824) {
            float kb = (float) size / 1024 / 1024;
            ss = df.format(kb) + "MB";
        } else if (size < 1099511627776L) {
            float kb = (float) size / 1024 / 1024 / 1024;
            ss = df.format(kb) + "GB";
        } else {
            ss = "error";
        }
        return ss;
    }
}
