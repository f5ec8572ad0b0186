/*
 * Preconfigures the multi-tab bar with a record tab followed by picture, location and @ image
 * tabs, and routes every tab click and every finished recording to one OnItemClickListener. Each
 * constructor calls initView only after the parent constructor has built the divider and tab row,
 * so the tabs have a row to go into. The listener is null-checked at click time, so it can be set
 * after construction and still take effect.
 */
package com.mirevik.library.view.multifuctionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.library.module.R;
import com.mirevik.library.util.LogUtil;

public class CommonMultiTabView extends MultiTabView {
    private final String TAG = getClass().getName();

    private OnItemClickListener mOnItemClickListener;

    public CommonMultiTabView(Context context) {
        super(context);
        initView();
    }

    public CommonMultiTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonMultiTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // This must run before setRecordCompletedListener, because the parent only attaches the
        // completion callback to a RecordButton that already exists. Called in the other order,
        // finished recordings would never reach the listener.
        addRecordView();
        setRecordCompletedListener(new RecordButton.IRecordComplete() {
            @Override
            public void recordComplete(String recordPath, String time) {
                LogUtil.i(TAG, "recordPath: " + recordPath + ", time:" + time);
                if(null != mOnItemClickListener){
                    mOnItemClickListener.recordComplete(recordPath, time);
                }
            }
        });
        // Tabs are laid out left to right in the order they are added, each taking an equal share
        // of the row width.
        addOtherImg(R.drawable.view_icon_picture, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnItemClickListener){
                    mOnItemClickListener.onPictureItemClick(v);
                }
            }
        });
        addOtherImg(R.drawable.view_icon_location, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnItemClickListener){
                    mOnItemClickListener.onLocationItemClick(v);
                }
            }
        });
        addOtherImg(R.drawable.view_icon_at, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnItemClickListener){
                    mOnItemClickListener.onAtItemClick(v);
                }
            }
        });
    }

    /**
     * 设置条目点击监听器，同时作为录音按钮的点击监听
     */
    public void setOnItemClickListenr(OnItemClickListener onItemClickListener){
        // The same listener is also handed to the parent, which calls its onRecordClick on
        // record-icon taps. This class never dispatches that method itself.
        mOnItemClickListener = onItemClickListener;
        setOnRecordClickListener(onItemClickListener);
    }


    /**
     * onRecordClick fires on every tap of the record icon, even when recording is disabled.
     * recordComplete receives the file path and the duration in seconds as a string.
     */
    public interface OnItemClickListener{
        void onPictureItemClick(View v);
        void onLocationItemClick(View v);
        void onAtItemClick(View v);
        void onRecordClick(View v);
        void recordComplete(String recordPath, String time);
    }
}
