/*
 * Holds one lazily built OSS client that signs requests with short-lived federation credentials
 * fetched from the server. The credential provider calls the attachment service synchronously
 * whenever the SDK asks for a token. The client is built once in the private constructor, so
 * getOss returns the same client for the life of the process.
 */
package com.mirevik.oa.upload.alioss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.application.MainApp;

public class AliOSSRecordManager {
    public static final int OSS_SUCCESS = 122;
    public static final int OSS_FAILURE = 123;
    public static final int OSS_ERROR1 = 124;
    public static final int OSS_ERROR2 = 125;
    private OSS oss;
    private static AliOSSRecordManager instance;

    private AliOSSRecordManager() {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // Blocking server call; a null token or missing Credentials returns null, leaving
                // the SDK without credentials for that request.
                OssToken token = AttachmentService.getInstance().syncGetCallServerToken();
                if (token != null && token.Credentials != null) {
                    String akId = token.Credentials.AccessKeyId;
                    String akSecret = token.Credentials.AccessKeySecret;
                    String token2 = token.Credentials.SecurityToken;
                    String expire = token.Credentials.Expiration;
                    return new OSSFederationToken(akId, akSecret, token2, expire);
                }
                return null;
            }
        };
        // Connect and socket timeouts of 15 seconds, at most 5 requests in flight, and 2 retries
        // after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setCustomPathPrefixEnable(true);
        oss = new OSSClient(MainApp.getMainApp(), AliOSSManager.endpoint(), credentialProvider,conf);
    }

    public static AliOSSRecordManager getInstance() {
        // The outer check avoids locking once the client is built; the inner one stops two threads
        // that both saw null from each building a client.
        if (instance == null)
            synchronized (AliOSSRecordManager.class) {
                if (instance == null) {
                    instance = new AliOSSRecordManager();
                }
            }
        return instance;
    }

    public OSS getOss() {
        if (oss == null) {
            LogUtil.d(" 《《《《《《《《《《《《《《《《《---------------阿里云OSS为空-------------------》》》》》》》》》》》》》》》》》 ");
        }
        return oss;
    }
}
