package com.mirevik.oa.v2.activityui.signin.bean;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 评论：文字评论 commentType 1（内容在 title），语音评论 commentType 2（录音在 audioInfo）
 */
public class CommentModel implements Serializable {

    public String id;
    public String bizzId;
    public int bizzType;
    public int commentType;
    public String title;
    public AudioModel audioInfo;
    public String creatorId;
    public String creatorName;
    public long createdAt;

    public CommentType getType() {
        // Any value other than 2, including 0 or an unknown type, is treated as a text comment.
        return commentType == 2 ? CommentType.AUDIO : CommentType.TEXT;
    }

    /**
     * 语音评论显示录音条，文字评论隐藏
     */
    public void setRecordUI(LinearLayout recordLayout, TextView recodTip, TextView recodTimeTxt) {
        // Visibility follows audioInfo, not commentType. An audio-type comment without audioInfo
        // still hides the bar.
        if (audioInfo == null) {
            recordLayout.setVisibility(android.view.View.GONE);
            return;
        }
        audioInfo.setRecordUI(recordLayout, recodTip, recodTimeTxt);
    }

    public enum CommentType {
        TEXT, AUDIO
    }
}
