/*
 * Holds one voice recording's length, file name and URL, and binds it to a record layout. Both
 * setters hide the layout when the URL is empty. Otherwise they choose a tip text from ten-unit
 * buckets of the length and show the length, either as a raw number with a trailing quote mark or
 * formatted through DateTool.
 */
package com.mirevik.oa.v2.activityui.signin.bean;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.DateTool;

import java.io.Serializable;

public class AudioModel implements Serializable {

    public long length;
    public String fileName;
    public String url;
    public boolean isRecordRun = false;

    public void setRecordUI(ViewGroup recordLayout, TextView recodTip, TextView recodTimeTxt) {
        if (!TextUtils.isEmpty(url)) {
            long l = this.length;
            LogUtil.d("length:" + l);
            // Each bucket includes its upper bound, so 10 falls in the first bucket and 11 in the
            // second; zero, negative or anything above 60 clears the tip.
            if (l > 0 && l <= 10) {
                recodTip.setText("000");
            } else if (l > 10 && l <= 20) {
                recodTip.setText("00000");
            } else if (l > 20 && l <= 30) {
                recodTip.setText("0000000");
            } else if (l > 30 && l <= 40) {
                recodTip.setText("00000000");
            } else if (l > 40 && l <= 50) {
                recodTip.setText("000000000");
            } else if (l > 50 && l <= 60) {
                recodTip.setText("0000000000");
            } else {
                recodTip.setText("");
            }
            recordLayout.setVisibility(View.VISIBLE);
            // Shows the raw length followed by a double quote mark, so a length of 42 is shown as
            // 42".
            recodTimeTxt.setText(this.length + "\"");
        } else recordLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the same buckets and visibility rule as setRecordUI and differs only in how the length
     * text is formatted.
     */
    public void setRecordUIWithMinute(ViewGroup recordLayout, TextView recodTip, TextView recodTimeTxt) {
        if (!TextUtils.isEmpty(url)) {
            long l = this.length;
            LogUtil.d("length:" + l);
            if (l > 0 && l <= 10) {
                recodTip.setText("000");
            } else if (l > 10 && l <= 20) {
                recodTip.setText("00000");
            } else if (l > 20 && l <= 30) {
                recodTip.setText("0000000");
            } else if (l > 30 && l <= 40) {
                recodTip.setText("00000000");
            } else if (l > 40 && l <= 50) {
                recodTip.setText("000000000");
            } else if (l > 50 && l <= 60) {
                recodTip.setText("0000000000");
            } else {
                recodTip.setText("");
            }
            recordLayout.setVisibility(View.VISIBLE);
            // The length is multiplied by 1000 before the int cast, so a length of 75 reaches
            // DateTool.int2time as 75000.
            recodTimeTxt.setText(DateTool.int2time((int) (this.length * 1000)));
        } else recordLayout.setVisibility(View.GONE);
    }
}
