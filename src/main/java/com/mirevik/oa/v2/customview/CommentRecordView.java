/*
 * Combines a text comment bar and a voice-record panel in one vertical layout, and shows only one
 * of the two at a time. Typed text goes to the listener's onSendMsg after a non-empty check. A
 * finished recording is uploaded to an OSS bucket on an io thread. The result comes back through a
 * Handler that is built when the listener is set, and that Handler calls onRecord with a Record
 * holding the object key and the duration. Callers must set the listener and a non-empty
 * recordUUID before a recording completes: without the listener a recording is ignored, and
 * without the UUID recordComplete throws.
 */
package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.multifuctionview.MultiTabView;
import com.mirevik.library.view.multifuctionview.RecordButton;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.alioss.AliOSSManager;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.NetworkConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 评论/录音 View
 */
public class CommentRecordView extends LinearLayout implements View.OnClickListener,
        RecordButton.IRecordComplete {

    /**
     * 回调点击方法
     */
    public interface OnCommentCallBackListener {
        /**
         * 发送消息
         */
        void onSendMsg(String msg);

        /**
         * 录音回调
         */
        void onRecord(Record record);
    }


    /**
     * 评论 mIvVoice 按钮
     */
    ImageView mIvVoice;
    /**
     * 评论 EditText
     */
    EditText mEtComment;
    /**
     * 评论 多功能view.
     */
    private MultiTabView mMultiTabView;
    /**
     * 评论 发送按钮
     */
    TextView mTvSendMessage;
    /**
     * 回调listener
     */
    private OnCommentCallBackListener callBack;
    /**
     * 评论 布局
     */
    private LinearLayout mCommentView;
    /**
     * 把录音上传结果转到主线程处理的 Handler
     */
    private Handler mHandler;

    /**
     * 默认true 录音完之后 隐藏评论框
     */
    private boolean isRecordCompletedGone = true;

    /**
     * Passed to UploadTask together with the file path when the upload key is built; it must be
     * non-empty whenever recordComplete runs with a listener set.
     */
    private String recordUUID;
    /**
     * init builds both children here, so every public method can rely on mCommentView, mEtComment
     * and mMultiTabView being non-null.
     */
    public CommentRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommentRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The Handler is rebuilt on every call so that it always wraps the current listener. Until
     * this is called, mHandler stays null and upload results are dropped. The no-argument Handler
     * constructor binds to the calling thread's Looper, so call this on the main thread.
     */
    public void setOnCommentCallBackListener(OnCommentCallBackListener callBack) {
        this.callBack = callBack;
        this.mHandler = new LoyoHandler(this.callBack);
    }

    public void setRecordUUID(String recordUUID) {
        this.recordUUID = recordUUID;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // setElevation exists only from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= 21) setElevation(5);

        // Order matters: addRecordView passes mEtComment to bindKeyBordView, and mEtComment is
        // only assigned in addCommentView.
        addCommentView();
        addRecordView();
    }

    /**
     * 获取评论输入EditText.
     */
    public EditText getEtComment() {
        return mEtComment;
    }

    /**
     * 加载录音View 到多功能View
     */
    private void addRecordView() {

        mMultiTabView = new MultiTabView(getContext());
        // The lookups below use MultiTabView's child positions: child 1 holds the button row and
        // child 2 is toggled as a separate area, so they depend on the layout that addRecordView
        // builds.
        mMultiTabView.addRecordView();

        //添加键盘.
        LinearLayout viewGroup = (LinearLayout) mMultiTabView.getChildAt(1);
        //修改按钮图标为键盘.
        ImageView coverButton0 = (ImageView) viewGroup.getChildAt(0);
        // The first button in the panel becomes a keyboard icon that switches back to the text
        // bar.
        coverButton0.setImageResource(R.drawable.view_icon_keyboard);
        coverButton0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentSwitch(false);
            }
        });

        // The panel starts hidden; commentSwitch(true) is the only place in this class that shows
        // it.
        mMultiTabView.getChildAt(2).setVisibility(VISIBLE);
        mMultiTabView.setVisibility(GONE);
        mMultiTabView.setRecordCompletedListener(this);
        mMultiTabView.bindKeyBordView(mEtComment);

        LayoutParams mParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMultiTabView.setLayoutParams(mParams);

        addView(mMultiTabView);
    }


    /**
     * Hiding clears the draft, stops any recording and leaves the inner panel in voice mode.
     * Showing always opens text mode with the keyboard. INVISIBLE does neither.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            mEtComment.setText("");
            mMultiTabView.stopRecord();
            //隐藏评论框 显示录音 按钮
            commentSwitch(true);
        } else if (visibility == View.VISIBLE) {
            commentSwitch(false);
        }
    }


    /**
     * 停止录音.
     */
    public void stopRecord() {
        mMultiTabView.stopRecord();
    }

    /**
     * 加载评论View
     */
    private void addCommentView() {
        // The comment bar is inflated without a parent, so its size comes from the LayoutParams
        // set below rather than from the layout root.
        mCommentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.customview_comment_record, null);
        mIvVoice = (ImageView) mCommentView.findViewById(R.id.iv_voice);
        mEtComment = (EditText) mCommentView.findViewById(R.id.et_comment);
        mTvSendMessage = (TextView) mCommentView.findViewById(R.id.tv_send_message);

        mIvVoice.setOnClickListener(this);
        mTvSendMessage.setOnClickListener(this);

        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks active (white on green) only while the box has text, and
                // turns grey on white once the box is empty again.
                if (!TextUtils.isEmpty(s)) {
                    mTvSendMessage.setTextColor(getResources().getColor(R.color.white));
                    mTvSendMessage.setBackgroundResource(R.drawable.comment_sendmsg_green);
                } else {
                    mTvSendMessage.setTextColor(getResources().getColor(R.color.text99));
                    mTvSendMessage.setBackgroundResource(R.drawable.comment_sendmsg_white);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst passes only the first tap in each one-second window, so a double tap sends
        // once.
        RxView.clicks(mTvSendMessage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    String msg = mEtComment.getText().toString();
                    // Empty text shows a toast and stops there. Text is not cleared on send; the
                    // owner clears it through commentSuccess.
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.toast("请输入评论内容!");
                        return;
                    }
                    if (null != callBack) {
                        callBack.onSendMsg(msg);
                    }
                });

        // The comment bar is fixed at the dimen_48 height whatever its content.
        LayoutParams mParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtil.getResource().getDimension(R.dimen.dimen_48));
        mCommentView.setLayoutParams(mParams);

        addView(mCommentView);
    }


    @Override
    public void onClick(View v) {
        // Only the voice icon is handled here; send taps go through the Rx subscription above.
        switch (v.getId()) {
            case R.id.iv_voice:
                commentSwitch(true);
                break;
        }
    }


    /**
     * 切换评论 和录音
     *
     * @param bVoice 是否录音
     */
    private void commentSwitch(boolean bVoice) {
        // The two views always get opposite visibilities, so exactly one of the bar and the panel
        // is shown.
        mCommentView.setVisibility(bVoice ? GONE : VISIBLE);
        mMultiTabView.setVisibility(bVoice ? VISIBLE : GONE);
        if (bVoice) {
            //隐藏键盘 显示语音按钮
            KeyboardUtil.hideKeyboard(getContext(), mEtComment);
            // Voice mode hides the keyboard first, then shows panel child 2 after a 300 ms delay
            // on the UI thread.
            AppUtil.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultiTabView.getChildAt(2).setVisibility(VISIBLE);
                }
            }, 300);
        } else {
            //显示键盘 隐藏语音按钮
            mEtComment.requestFocus();
            // Text mode takes focus, hides child 2 at once and then opens the keyboard on
            // mEtComment.
            mMultiTabView.getChildAt(2).setVisibility(GONE);
            KeyboardUtil.showKeyboard(getContext(), mEtComment);
        }
    }


    /**
     * 评论成功.
     */
    public void commentSuccess() {
        // Clearing the text also runs the TextWatcher, which returns the send button to its grey
        // style.
        KeyboardUtil.hideKeyboard(getContext(), mEtComment);
        mEtComment.setText("");
    }


    /**
     * 是否录音完之后 隐藏 扩展View
     *
     * @param isRecordCompletedGone
     */
    public void setRecordCompleteGone(boolean isRecordCompletedGone) {
        this.isRecordCompletedGone = isRecordCompletedGone;
    }

    /**
     * Called by MultiTabView when a recording finishes. With no listener it does nothing. An empty
     * recordUUID throws on the calling thread before the view is hidden or any upload starts.
     */
    @Override
    public void recordComplete(final String recordPath, final String time) {
        if (null != callBack) {
            if (TextUtils.isEmpty(recordUUID)) {
                throw new NullPointerException("请设置recordUUID");
            }
            if (isRecordCompletedGone) {
                // Hiding goes through the overridden setVisibility, which also stops recording and
                // clears the draft.
                setVisibility(GONE);
            }
            // The Observable emits nothing; it only moves the upload request onto an io thread.
            // The OSS result arrives later through the callback.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                    uplodingRecord(recordPath, time,recordUUID);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * 上传录音到阿里云.
     *
     * @param recordPath
     */
    private void uplodingRecord(final String recordPath, final String time, final String uuid) {
        // The task's key is read three times below: for the log, for the OSS object key and for
        // the Record, so the Record refers to the uploaded object.
        final UploadTask task = new UploadTask(recordPath, uuid);
        final File mFile = new File(recordPath);
        task.name = mFile.getName();
        LogUtil.d("录音 列表 key:  " + task.getKey());
        PutObjectRequest put = new PutObjectRequest(NetworkConfig.ossBucketName, task.getKey(), recordPath);
        AliOSSManager.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message msg = new Message();
                msg.what = 122;
                // time is parsed with Integer.parseInt, so it must be a decimal integer string:
                // "15" becomes a duration of 15, while "1.5" throws inside the callback.
                msg.obj = new Record(task.getKey(), Integer.parseInt(time));
                if (null != mHandler) {
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // Both exceptions may be non-null, and then two messages are sent, 124 followed by
                // 125, and two toasts appear.
                if (null != clientExcepion && null != mHandler) {
                    mHandler.sendEmptyMessage(124);
                }
                if (null != serviceException && null != mHandler) {
                    mHandler.sendEmptyMessage(125);
                }
            }
        });
    }

    /**
     * 录音处理 Handler
     */
    static class LoyoHandler extends Handler {

        /**
         * The listener is held weakly, and the class is static so that it keeps no reference to
         * the view. If the listener has been collected, a success result is silently dropped.
         */
        WeakReference<OnCommentCallBackListener> mOnCommentCallBackListenerWeakReference;

        public LoyoHandler(OnCommentCallBackListener listener) {
            this.mOnCommentCallBackListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // 122 carries a Record on success, 124 means a client or connection error, and 125
            // means a service-side error. Other codes are ignored.
            switch (msg.what) {
                case 122:
                    OnCommentCallBackListener listener = mOnCommentCallBackListenerWeakReference.get();
                    if (null != listener) {
                        listener.onRecord((Record) msg.obj);
                    }
                    break;
                case 124:
                    Global.Toast("连接异常");
                    break;
                case 125:
                    Global.Toast("录音服务端异常");
                    break;
            }
        }
    }
}
