/*
 * Hold-to-talk panel: a large microphone image in a grey box, hidden when created. A touch on the
 * image first checks free storage and, on API 23 and later, the audio and storage permissions.
 * recordTouch then drives a RecordUtils recorder and a RecordPopu bubble: press shows the bubble
 * and starts recording, dragging off the image marks the take as cancelled, and release stops it.
 * The bubble reports elapsed seconds into recordTime and the recorder's mic level sets
 * isEffective. completeRecord uses both to decide whether to pass the file path to
 * IRecordComplete. stopRecord lets callers end a take without a release event.
 */
package com.mirevik.library.view.multifuctionview;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.library.module.R;
import com.mirevik.library.util.AnimationCommon;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.FileTool;
import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.util.PermissionDialogUtil;
import com.mirevik.library.util.RecordUtils;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 录音按钮(按住录音)
 */
public class RecordButton extends LinearLayout {
    private final String TAG = getClass().getName();
    private ImageView mIvButton;
    private RecordPopu recordPopu;
    /**
     * Becomes true once any mic level above 20 is reported. A take without it is treated as
     * silent.
     */
    private boolean isEffective;
    /**
     * True while the finger is outside the button area. A release in that state discards the take
     * without a toast.
     */
    private boolean isRecordCancle;
    private RecordUtils mRecordUtil;
    private IRecordComplete callbackCompleteListener;
    /**
     * Seconds copied from the popup's tick callbacks. Zero means no take is pending, and it is
     * reset to zero after each completion.
     */
    private int recordTime;
    /**
     * Static, so the double-tap window is shared by every RecordButton instance.
     */
    private static long lastClickTime;
    private static long DOUBLE_CLICK = 500;
    /**
     * Latched true after the first granted permission result and returned from the touch handler
     * from then on.
     */
    boolean isAble = false;

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RecordButton(Context context) {
        this(context, null, 0);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.parseColor("#d9d9d9"));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        mIvButton = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = Utils.dp2px(getContext(), 40);
        params.setMargins(margin, margin, margin, margin);
        mIvButton.setLayoutParams(params);

        mIvButton.setImageDrawable(getResources().getDrawable(R.drawable.view_icon_record_big));
        addView(mIvButton);

        setVisibility(GONE);
        mIvButton.setOnTouchListener(mOnVoiceRecTouchListener);
    }

    private void showReocrdPopu() {
        // The popup is created once and reused. Its callbacks only copy seconds into recordTime.
        if (recordPopu == null) {
            recordPopu = new RecordPopu(getContext());
            recordPopu.setOutsideTouchable(false);
            recordPopu.setRecordCompletListener(new RecordPopu.IRecordCompletedListener() {
                @Override
                public void onCompleted(int seconds) {
                    recordTime = seconds;
                }

                @Override
                public void onRecoring(int seconds) {
                    Log.i(TAG, "onRecoring: " + seconds);
                    // Ticks are ignored after the recorder has stopped, so a late tick does not
                    // overwrite the final duration.
                    if (!mRecordUtil.hsaStoped()) {
                        recordTime = seconds;
                    }
                }
            });
        }

        if (!recordPopu.isShowing()) {
            // The offset is half the space left beside the 180dp popup, measured from the anchor's
            // left edge. For example, a 1080px screen at density 3 gives (1080 − 540) / 2 = 270px.
            int marginRight = Utils.getScreenWidth() - Utils.dp2px(AppUtil.getAppContext(), 180);
            recordPopu.showAsDropDown((View) getParent(), marginRight / 2, 0);
        }

    }

    private void dismissRecordPopu() {
        if (recordPopu != null) recordPopu.dismiss();
    }

    public boolean isRecoding() {
        return null != recordPopu && recordPopu.isShowing();
    }

    public void stopRecord() {
        // Dismissing first stops the popup's timer. The seconds already copied into recordTime
        // remain for completeRecord, and only then are reset.
        if (mRecordUtil != null && isRecoding()) {
            dismissRecordPopu();
            completeRecord();
            recordTime = 0;
        }
    }

    private void initRecord(Context context) {
        // The recorder is built lazily on the first handled touch and writes under FileTool's root
        // directory.
        if (mRecordUtil == null) {
            mRecordUtil = new RecordUtils(getContext());
            File file = FileTool.getRootFile();
            mRecordUtil.setAUDIO_ROOTPATH(file.getPath());
            mRecordUtil.setCallbackMicStatus(new RecordUtils.CallbackMicStatus() {
                @Override
                public void setMicData(double data) {
                    Log.i(TAG, "setMicData: " + data);
                    if (data > 20) {
                        isEffective = true;
                    }
                    // The level is forwarded so the bubble can pick a matching frame.
                    recordPopu.refreshRecordIcon(data);
                }

            });
        }
    }

    private OnTouchListener mOnVoiceRecTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // With under 10 MB free the touch is refused. Returning false from a down event means
            // the rest of that gesture is not delivered here.
            if (getAvailaleSize() < 10) {
                ToastUtil.toast("储存不足");
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The view's context must be a FragmentActivity for RxPermissions, and touches are
                // dropped once it is destroyed.
                FragmentActivity activity = (FragmentActivity) getContext();
                if (activity.isDestroyed()) {
                    return false;
                }
                RxPermissions rxPermission = new RxPermissions(activity);
                // True only while this touch event is being handled; a grant that arrives later
                // from the prompt must not replay this stale event.
                final boolean[] inTouch = {true};
                rxPermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    isAble = true;
                                    if (inTouch[0]) {
                                        recordTouch(v, event);
                                    }

                                } else {
                                    PermissionDialogUtil.showDialog(getContext(), "麦克风或者存储权限被禁用");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                inTouch[0] = false;
                // Before any grant this returns false, so the gesture stops. If the grant arrives
                // during subscribe, isAble is already true and the event has been handled by
                // recordTouch.
                return isAble;
            } else {
                // Below API 23 permissions are granted at install, so the event goes straight to
                // recordTouch.
                return recordTouch(v, event);
            }

        }

    };

    /**
     * A tap counts as a repeat when it comes within 500 ms of the last accepted tap. Repeats do
     * not move the timestamp. For example, taps at 0, 300 and 700 ms give accepted, repeat,
     * accepted, because 700 is measured from 0.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < DOUBLE_CLICK) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restores full opacity, in case the image was hidden while dimmed during a press.
        if (visibility == VISIBLE) {
            if (mIvButton != null) {
                mIvButton.setAlpha(1f);
            }
        }
    }

    private boolean recordTouch(View v, MotionEvent event) {
        initRecord(getContext());
        // Stops parent views from intercepting the drag, so moves and the release keep arriving
        // here.
        requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:// 移动事件
                // Cancel zone: left of the image, right of its width, or more than 100px above its
                // top. Moving below the image does not cancel.
                if (event.getX() <= 0 || event.getY() <= -100 || event.getX() >= mIvButton.getWidth()) {
                    // 滑出按钮范围，标记为取消
                    isRecordCancle = true;
                    if (recordPopu != null)
                        recordPopu.cancleRecordUI();

                    v.setAlpha(1f);
                } else {
                    // 回到按钮范围内，恢复录音
                    isRecordCancle = false;
                    recordPopu.recordOngoingUI();
                    v.setAlpha(0.6f);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release dismisses the bubble, which stops its timer. It then judges the take by
                // recordTime and clears recordTime for the next press.
                dismissRecordPopu();
                v.setAlpha(1f);
                completeRecord();
                recordTime = 0;
                break;

            case MotionEvent.ACTION_DOWN:
                // A repeat press is consumed, so the gesture continues, but it starts nothing.
                if ((isFastDoubleClick())) {
                    return true;
                }
                KeyboardUtil.hideKeyboard(getContext(), v);
                // The bubble is shown only when no take is pending.
                if (recordTime == 0) {
                    showReocrdPopu();
                }

                //处理动画与录音的执行顺序
                if (recordTime == 0 && mRecordUtil.getStartTime() != 0) {
                    isRecordCancle = false;
                }

                v.setAlpha(0.6f);
                mRecordUtil.initStaratRecord();


                // 定时操作
                if (isRecordCancle || recordTime == 0 && mRecordUtil.getStartTime() != 0) {
                    recordPopu.stratRecordingTime();
                }
                break;
        }
        return true;
    }

    private void completeRecord() {
        mRecordUtil.stopRecord();
        // 大于1秒有效
        if (!isRecordCancle && isEffective && recordTime > 1) {
            if (null != callbackCompleteListener) {
                callbackCompleteListener.recordComplete(mRecordUtil.getOutPath(), "" + recordTime);
            }

            // A successful take slides the panel away and hides it. MultiTabView's wrapper then
            // deselects the record icon.
            setTag(false);
            setAnimation(AnimationCommon.inFromTopeAnimation(80));
            setVisibility(View.GONE);

        } else {
            // Cancelled takes are dropped silently. Takes that are too short or too quiet get a
            // toast.
            if (!isRecordCancle)
                ToastUtil.toast("好像你没有说话哦!");
        }
    }

    private static long getAvailaleSize() {

        File file = Environment.getExternalStorageDirectory(); //取得sdcard文件路径

        StatFs statFs = new StatFs(file.getPath());

        long blockSize = statFs.getBlockSize(); //获取block的SIZE

        long blocks = statFs.getAvailableBlocks(); //可使用的Block的数量

        // Available blocks times block size, converted to MB. For example, 2,621,440 free blocks
        // of 4096 bytes give 10,240 MB.
        long availaleSize = blocks * blockSize / 1024 / 1024;         //可用空间,单位MB

        return availaleSize;

    }


    public void setIRecordComplete(IRecordComplete iRecordComplete) {
        callbackCompleteListener = iRecordComplete;
    }

    /**
     * time is the duration in whole seconds, passed as a decimal string such as "12".
     */
    public interface IRecordComplete {

        /**
         * @param time       单位秒
         */
        void recordComplete(String recordPath, String time);
    }
}
