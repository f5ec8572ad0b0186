/*
 * Describes one file upload: local and original paths, the owning UUID, a hash of the path, and
 * the status and progress that UploadServiceController writes. The status constants run from
 * WAITING through PROCESSING, QUEUED and UPLOADING to UPLOADED, FAILED or CANCEL. getKey builds
 * the OSS object key from the UUID plus either the name or the path hash, and getUrl prefixes that
 * key with the image base URL.
 */
package com.mirevik.oa.upload;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.network.NetworkConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class UploadTask {
    public static final int WAITING = 0;
    public static final int QUEUED = 1;
    public static final int PROCESSING = 2;
    public static final int UPLOADING = 3;
    public static final int UPLOADED = 4;
    public static final int FAILED = 5;
    public static final int CANCEL = 6;
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadTaskStatus {
    }

    /**
     * Package-private so the controller writes it directly, using the int codes above.
     */
    int status = WAITING;
    /**
     * A fraction from 0 to 1 while uploading, 1 on success and -1 on failure.
     */
    double progress;
    public long size;
    /**
     * Hash of the path string, not of the file contents; empty when hashing fails.
     */
    String md5 = "";
    public String name;
    public boolean needBind = true;
    String filePath;
    public String UUID;
    WeakReference<OSSAsyncTask> taskRef;
    String originPath;

    public UploadTask() {
    }

    public UploadTask(String localFilePath, String uuid) {
        this.filePath = localFilePath;
        this.UUID = uuid;
        md5 = getMD5(localFilePath);
    }

    /**
     * When localFilePath is null the hash is taken from originPath, and it is not recomputed when
     * process later sets filePath.
     */
    public UploadTask(String originPath, String localFilePath, String uuid) {
        this.originPath = originPath;
        this.filePath = localFilePath;
        this.UUID = uuid;
        String s = (localFilePath != null) ? localFilePath : originPath;
        md5 = getMD5(s);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Identity comes from Object; use isSameUploading to compare by path and UUID.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isSameUploading(UploadTask task) {
        return TextUtils.equals(filePath, task.filePath) && TextUtils.equals(UUID, task.UUID);
    }

    public String getValidatePath() {
        return filePath == null ? originPath : filePath;
    }

    /**
     * Gives UUID/name when a name is set, which process does after scaling. Otherwise it gives
     * UUID/md5 followed by the path's text from its last dot, or by no extension when the path has
     * no dot.
     */
    public String getKey() {
        if (!TextUtils.isEmpty(name)) return UUID + "/" + name;
        else {
            String path = getValidatePath();
            int dotIndex = path.lastIndexOf(".");
            String ext = dotIndex >= 0 ? path.substring(dotIndex) : null;
            if (ext == null) {
                ext = "";
            }
            return UUID + "/" + md5 + "." + ext;
        }
    }

    public boolean isNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public String getUrl() {
        return NetworkConfig.baseUrlOfOssImg + "/" + getKey();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Hashes the string's bytes; a null value throws inside the try, is logged, and yields an
     * empty string.
     */
    private String getMD5(String val) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(val.getBytes());
            return getString(md5.digest());
        } catch (Exception e) {
            LogUtil.i(val == null ? "val为null" : "val为：" + val);
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each digest byte is appended as a signed decimal number with no separators, so bytes {-1,
     * 16} give "-116".
     */
    private String getString(byte[] data) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sb.append(data[i]);
        }
        return sb.toString();
    }
}
