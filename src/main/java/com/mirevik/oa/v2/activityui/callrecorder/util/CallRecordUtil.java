package com.mirevik.oa.v2.activityui.callrecorder.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.upload.alioss.AliOSSRecordManager;
import com.mirevik.oa.v2.activityui.callrecorder.SmartCallBoardCast;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.commonview.bean.RadioModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.StringUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.io.File;
import java.util.HashMap;

/**
 * 智能通话记录：读系统通话记录补全、为通话建跟进、上传录音到 OSS 并写回跟进。
 * 回调都在主线程。
 */
public class CallRecordUtil {

    private static final String TAG = "CallRecordUtil";
    /**
     * OSS callbacks arrive on a background thread. Results are posted here, so every listener runs
     * on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnUploadListener {
        void onSuccess(CallRecordModel model, int id);

        void onFail(int id);
    }

    /**
     * 跟进建立的结果
     */
    public interface OnFollowCreatedListener {
        void onCreated(CallRecordModel model);

        void onFail();
    }

    /**
     * 设置没有禁止上传录音
     */
    public static boolean canUploadRecord() {
        return PermissionManager.getInstance().getCallRecordPermissionType() != RadioModel.CallRecordType.not_allow_up;
    }

    /**
     * 有录音文件且还没上传
     */
    public static boolean needUpload(CallRecordModel model) {
        // The file must still exist. A deleted file is never uploaded and the record stays
        // unuploaded.
        return !model.isUploadRecord() && !TextUtils.isEmpty(model.getData()) && new File(model.getData()).exists();
    }

    /**
     * 用系统通话记录与媒体库补全还没匹配上的通话（号码、时长、录音文件）
     */
    public static void readCallLog(Context context) {
        Utils.readCall(context);
    }

    /**
     * 先为这次通话建跟进，再上传录音
     */
    public static void createFollowAndUpload(final Context context, CallRecordModel model, final OnUploadListener listener, final int id) {
        createFollow(context, model, new OnFollowCreatedListener() {
            @Override
            public void onCreated(CallRecordModel created) {
                uplodingRecord(created, created.getData(), created.getDuration() + "", StringUtil.getUUID(), listener, id);
            }

            @Override
            public void onFail() {
                listener.onFail(id);
            }
        });
    }

    /**
     * 为通话建一条跟进（客户 bizType 1，线索 bizType 2），记下跟进 id，并通知跟进列表刷新
     */
    public static void createFollow(final Context context, final CallRecordModel model, final OnFollowCreatedListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // bizType 1 is a customer; any other value is sent as a lead.
        if (model.getBizType() == 1) {
            map.put("customerId", model.getCustomerId());
            map.put("customerName", model.getCustomerName());
        } else {
            map.put("sealsleadId", model.getSaleId());
        }
        map.put("contactId", model.getContactId());
        map.put("contactName", model.getContactName());
        map.put("contactPhone", model.getPhoneNum());
        map.put("visitType", model.getVisitType());
        map.put("messageId", model.getMessageId());
        map.put("uuid", StringUtil.getUUID());
        map.put("callLength", model.getCallLogDuration());
        // Milliseconds to seconds, e.g. 1,700,000,000,123 becomes 1,700,000,000.
        map.put("callStartAt", model.getCallLogDate() / 1000);
        map.put("statusType", callStatus(model));
        FollowUpService.addFollowUp(map).subscribe(new DefaultLoyoSubscriber<CustomerFollowUpmodel>(LoyoErrorChecker.SILENCE) {
            @Override
            public void onNext(CustomerFollowUpmodel follow) {
                model.setFollowId(follow.getId());
                model.setCreatedFollow(true);
                // The call length already went out with the follow, so it is marked as sent too.
                model.setIsUploadCallLength(true);
                MainApp.getMainApp().getDaoSession().getCallRecordModelDao().update(model);
                Intent intent = new Intent(SmartCallBoardCast.ACTION_CALL_FOLLOW_CREATED);
                // setPackage keeps the broadcast inside this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                listener.onCreated(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onFail();
            }
        });
    }

    /**
     * 跟进上的通话状态（FollowUp.setSmartCallType）：2 对方未接通，4 已接通未产生录音，
     * 1 有录音但没有上传权限，3 等待录音上传
     */
    private static int callStatus(CallRecordModel model) {
        // Order matters: no duration and no file gives 2. The file is checked before the upload
        // setting.
        if (model.getCallLogDuration() <= 0 && TextUtils.isEmpty(model.getData())) {
            return 2;
        }
        if (TextUtils.isEmpty(model.getData())) {
            return 4;
        }
        if (!canUploadRecord()) {
            return 1;
        }
        return 3;
    }

    /**
     * 上传录音文件，成功后把录音地址与时长写到跟进上
     */
    public static void uplodingRecord(final CallRecordModel model, String path, final String duration, String uuid, final OnUploadListener listener, final int id) {
        final File file = TextUtils.isEmpty(path) ? null : new File(path);
        OSS oss = AliOSSRecordManager.getInstance().getOss();
        // The result is attached to the follow, so a follow id is required. Failure is posted, not
        // called directly, so the listener always runs later on the main thread.
        if (file == null || !file.exists() || oss == null || TextUtils.isEmpty(model.getFollowId())) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(id);
                }
            });
            return;
        }
        final String key = "callrecord/" + uuid + "/" + file.getName();
        PutObjectRequest put = new PutObjectRequest(NetworkConfig.ossBucketName, key, file.getAbsolutePath());
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        attachRecord(model, NetworkConfig.baseUrlOfOssFile + "/" + key, duration, listener, id);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.d(TAG, "录音上传失败: " + (clientException != null ? clientException.getMessage() : serviceException));
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(id);
                    }
                });
            }
        });
    }

    private static void attachRecord(final CallRecordModel model, String url, String duration, final OnUploadListener listener, final int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("audioUrl", url);
        // duration is an int turned into a string by every caller. Anything non-numeric would
        // throw NumberFormatException.
        map.put("audioLength", Integer.parseInt(duration));
        map.put("statusType", 0);
        FollowUpService.followUpAdditional(model.getFollowId(), map).subscribe(new DefaultLoyoSubscriber<CustomerFollowUpmodel>(LoyoErrorChecker.SILENCE) {
            @Override
            public void onNext(CustomerFollowUpmodel follow) {
                // Set only in memory; callers persist it with dao().update.
                model.setUploadRecord(true);
                listener.onSuccess(model, id);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onFail(id);
            }
        });
    }
}
