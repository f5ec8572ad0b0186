/*
 * A 180dp square bubble shown during a take. An AnimationDrawable frame tracks the mic level, one
 * text shows elapsed or remaining seconds, and another prompts the user about cancelling.
 * stratRecordingTime runs a java.util.Timer whose ticks are posted to the UI thread. Each tick
 * increments recordTime and reports it through IRecordCompletedListener, and at 60 seconds the
 * popup reports completion and dismisses itself. dismiss stops the timer and resets the UI, so one
 * instance can be reused across takes.
 */
package com.mirevik.library.view.multifuctionview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.library.module.R;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.view.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音气泡菜单
 */
public class RecordPopu extends PopupWindow {
    private Context mContext;
    private View mView;
    private ImageView mIvRecord;
    /**
     * Elapsed seconds of the current take, incremented only inside UI-thread posts.
     */
    private int recordTime;
    private Timer timer;
    private TextView mTvRecordNumber;
    private int maxRecordTime = 60;
    private TextView mTvRecordAction;
    private TimerTask task;
    private AnimationDrawable mAnimationDrawable;
    /**
     * While true, level updates are ignored, so the cancel frame stays on screen.
     */
    private boolean isRecordCancle;
    private IRecordCompletedListener listener;
    private final String TAG = getClass().getName();

    public RecordPopu(Context context) {
        super(context);
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_record_popu, null);

        mIvRecord = (ImageView) mView.findViewById(R.id.iv_record);
        mTvRecordNumber = (TextView) mView.findViewById(R.id.tv_record_number);
        mTvRecordAction = (TextView) mView.findViewById(R.id.tv_record_action);
        // The layout's record image must have an AnimationDrawable background. Its frames are
        // chosen by index, not played in sequence.
        mAnimationDrawable = (AnimationDrawable) mIvRecord.getBackground();
        setContentView(mView);
        int width = Utils.dp2px(mContext, 180);
        setWidth(width);
        setHeight(width);
    }


    public void stratRecordingTime() {
        // The reset is posted to the UI thread, so it is ordered with the tick posts that run
        // there.
        AppUtil.runOnUI(new Runnable() {
            @Override
            public void run() {
                recordTime = 0;
            }
        });
        // A previous timer is cancelled first, so only one sequence of ticks updates recordTime.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                AppUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        recordTime++;
                        if (listener != null)
                            listener.onRecoring(recordTime);
                        // From 50 seconds on, the text counts down instead. For example, at 55 it
                        // shows 5 remaining.
                        if (recordTime >= 50) {
                            mTvRecordNumber.setText("录音倒计时" + (maxRecordTime - recordTime) + "'");
                        } else {
                            mTvRecordNumber.setText(recordTime + "'");
                        }
                        if (recordTime >= maxRecordTime) {
                            isRecordCancle = false;
                            if (listener != null) {
                                // Ticks are checked with >=, so the first report here is exactly
                                // maxRecordTime.
                                listener.onCompleted(recordTime > maxRecordTime ? maxRecordTime : recordTime);
                            }
                            Toast.makeText(AppUtil.getAppContext(), "录音时间只能在一分钟内", Toast.LENGTH_SHORT).show();
                            // Dismissing stops the timer and resets the UI. The seconds already
                            // reported stay with the listener.
                            dismiss();
                        }
                    }
                });

            }
        };
        // A zero delay makes the first tick, and the display of 1, happen at once, then once every
        // second.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is stopped and the seconds text cleared before the first frame and the normal
        // prompt are restored.
        cancleRecordingTime();
        cleanRecordUI();
    }


    protected void setRecordCompletListener(IRecordCompletedListener listener) {
        this.listener = listener;
    }

    protected void cancleRecordingTime() {
        recordTime = 0;
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        task = null;
        timer = null;
        mTvRecordNumber.setText("");
    }

    protected void cancleRecordUI() {
        isRecordCancle = true;
        // Shows the cancel state using frame index 10, outside the 0–9 range the level mapping
        // uses.
        mAnimationDrawable.selectDrawable(10);
        mTvRecordAction.setText("松开手指取消语音");
        mTvRecordAction.setTextColor(Color.parseColor("#f5625a"));
        mTvRecordNumber.setTextColor(Color.parseColor("#f5625a"));
    }

    protected void recordOngoingUI() {
        isRecordCancle = false;
        mTvRecordAction.setText("滑动至此处可取消录音");
        mTvRecordAction.setTextColor(Color.parseColor("#ffffff"));
        mTvRecordNumber.setTextColor(Color.parseColor("#ffffff"));
    }

    protected void cleanRecordUI() {
        mAnimationDrawable.selectDrawable(0);
        recordOngoingUI();
    }

    /**
     * Levels are bucketed by tens into frames. For example, 35 selects frame 3 and 5 selects frame
     * 0.
     */
    protected void refreshRecordIcon(double data) {
        if (isRecordCancle) return;
        Log.i(TAG, " 分贝值aaa : " + data);
        if (data < 10) {
            mAnimationDrawable.selectDrawable(0);

        } else if (data > 10 && data < 20) {
            mAnimationDrawable.selectDrawable(1);

        } else if (data > 20 && data < 30) {

            mAnimationDrawable.selectDrawable(2);

        } else if (data > 30 && data < 40) {
            mAnimationDrawable.selectDrawable(3);

        } else if (data > 40 && data < 50) {
            mAnimationDrawable.selectDrawable(4);

        } else if (data > 50 && data < 60) {
            mAnimationDrawable.selectDrawable(5);

        } else if (data > 60 && data < 70) {
            mAnimationDrawable.selectDrawable(6);

            mIvRecord.clearAnimation();

        } else if (data > 70 && data < 80) {
            mAnimationDrawable.selectDrawable(7);

        } else if (data > 80 && data < 90) {
            mAnimationDrawable.selectDrawable(8);

        } else if (data > 90 && data < 100) {
            mAnimationDrawable.selectDrawable(9);
        }


    }

    protected interface IRecordCompletedListener {
        void onCompleted(int seconds);

        void onRecoring(int seconds);

    }

}
