package com.mirevik.oa.v2.activityui.attachment.api;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.upload.alioss.OssToken;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.SyncRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 附件接口。Each call builds a client for the attachment base URL.
 */
public class AttachmentService {

    private static AttachmentService instance;

    private AttachmentService() {
    }

    public static AttachmentService getInstance() {
        // The instance is created on first use. The check inside the lock stops two threads that
        // both saw null from each creating one.
        if (instance == null) {
            synchronized (AttachmentService.class) {
                if (instance == null) {
                    instance = new AttachmentService();
                }
            }
        }
        return instance;
    }

    private IAttachment api() {
        // A new client and proxy are built on every call, so a change to the attachment base URL
        // applies from the next call.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfAttachment).create(IAttachment.class);
    }

    /**
     * 获取附件列表
     */
    public Observable<ArrayList<Attachment>> getAttachments(String uuid) {
        return api().getAttachments(uuid)
                .compose(RetrofitAdapterFactory.<ArrayList<Attachment>>applySchedulers());
    }

    /**
     * 上传完成的附件登记到服务器
     */
    public Observable<ArrayList<AttachmentForNew>> setAttachementData(ArrayList<AttachmentBatch> attachments) {
        return api().setAttachementData(attachments)
                .compose(RetrofitAdapterFactory.<ArrayList<AttachmentForNew>>applySchedulers());
    }

    /**
     * 删除附件
     */
    public Observable<Object> remove(String id, HashMap<String, Object> params) {
        return api().remove(id, params)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }

    /**
     * Asks for OSS credentials on the calling thread (an OSS worker, never the main thread).
     * Returns null when the request fails.
     */
    public OssToken syncGetCallServerToken() {
        try {
            // Any failure that SyncRequestUtil.run throws as a RuntimeException is logged and
            // becomes null, so callers get null rather than an exception.
            return SyncRequestUtil.run(api().getServerToken());
        } catch (RuntimeException e) {
            LogUtil.d("获取OSS凭证失败: " + e.getMessage());
            return null;
        }
    }
}
