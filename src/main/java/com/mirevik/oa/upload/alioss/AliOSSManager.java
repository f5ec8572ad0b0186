package com.mirevik.oa.upload.alioss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.application.MainApp;

/**
 * Single shared OSS client for attachments, avatars, voice comments and logs. Requests are signed
 * with temporary credentials fetched from the server.
 */
public class AliOSSManager {
    private OSS oss;
    private static AliOSSManager instance;

    private AliOSSManager() {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // Returns null when no token or no Credentials block comes back.
                OssToken token = AttachmentService.getInstance().syncGetCallServerToken();
                if (token != null && token.Credentials != null) {
                    return new OSSFederationToken(token.Credentials.AccessKeyId, token.Credentials.AccessKeySecret,
                            token.Credentials.SecurityToken, token.Credentials.Expiration);
                }
                return null;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Keeps the endpoint's path in front of the object path: PUT {server}/oss/{bucket}/{key}.
        conf.setCustomPathPrefixEnable(true);
        oss = new OSSClient(MainApp.getMainApp(), endpoint(), credentialProvider, conf);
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
        if (oss == null) {
            LogUtil.d("阿里云OSS为空");
        }
        return oss;
    }
}
