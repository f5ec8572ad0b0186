/*
 * Holds one audio recording's url and length, plus an optional weakly held TextView for it.
 */
package com.mirevik.oa.v2.activityui.followup.model;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 录音数据
 */
public class AudioViewModel {

    public String url;

    public long length;

    public WeakReference<TextView> imageViewWeakReference;//参数  非必须 ,需要时传入

    private boolean isAnim = false;
}
