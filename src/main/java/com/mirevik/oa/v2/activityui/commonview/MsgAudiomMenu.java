package com.mirevik.oa.v2.activityui.commonview;

import android.widget.EditText;

import com.mirevik.oa.v2.beans.Record;

/**
 * 评论/语音输入菜单
 */
public class MsgAudiomMenu {

    /**
     * 输入菜单的回调：发送文字评论、发送已上传的录音
     */
    public interface MsgAudioMenuCallBack {
        /**
         * The receiver gets the EditText itself, not its text, so reading the input is left to it.
         */
        void sendMsg(EditText editText);

        void sebdRecordInfo(Record record);
    }
}
