package com.mirevik.oa.v2.network;

import com.mirevik.oa.v2.BuildConfig;

/**
 * Server addresses. They all come from the Java system property "oa.server.url" (the server root,
 * e.g. "http://host:port/"); without it they stay empty and no request can be built.
 */
public class NetworkConfig {

    /**
     * Read once, when the class is initialised; setting the property afterwards changes nothing.
     */
    private static final String SERVER = System.getProperty("oa.server.url", "");

    public static boolean isRelease = !BuildConfig.DEBUG;

    public static String baseUrlOfOA = SERVER;
    public static String baseUrlOfCRM = SERVER;
    public static String baseUrlOfUser = SERVER;
    public static String baseUrlOfAttachment = SERVER;

    /** Web pages are joined as baseUrlOfUpLocation + "/path", so no trailing slash. */
    public static String baseUrlOfUpLocation = SERVER.endsWith("/") ? SERVER.substring(0, SERVER.length() - 1) : SERVER;

    public static String ossBucketName = "mirevik-oa";

    /** Public addresses of uploaded objects: base + "/" + key. */
    public static String baseUrlOfOssImg = SERVER.isEmpty() ? "" : SERVER + "oss/" + ossBucketName;
    public static String baseUrlOfOssFile = SERVER.isEmpty() ? "" : SERVER + "oss/" + ossBucketName;
}
