package com.mirevik.oa.upload.alioss;

import com.alibaba.sdk.android.oss.OSS;

/**
 * The OSS client for attachments, avatars, voice comments and logs: the one AliOSSRecordManager
 * builds (requests signed with temporary credentials fetched from the server).
 */
public class AliOSSManager {
    private static AliOSSManager instance;

    private AliOSSManager() {
    }

    /**
     * The OSS endpoint is the "oss" path of the server named by the system property oa.server.url
     * (the backend stand-in, which keeps the uploaded bytes), e.g. http://127.0.0.1:8080/oss.
     */
    static String endpoint() {
        String server = System.getProperty("oa.server.url", "");
        return (server.endsWith("/") ? server : server + "/") + "oss";
    }

    public static AliOSSManager getInstance() {
        if (instance == null)
            synchronized (AliOSSManager.class) {
                if (instance == null) {
                    instance = new AliOSSManager();
                }
            }
        return instance;
    }

    public OSS getOss() {
        // This class holds no client of its own; each call returns AliOSSRecordManager's.
        return AliOSSRecordManager.getInstance().getOss();
    }
}
