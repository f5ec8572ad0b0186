/*
 * Callback through which a caller asks for a follow-up's audio to be played, passing the FollowUp,
 * its AudioModel and the audio_unread_indicator TextView.
 */
package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import android.widget.TextView;

import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;

public interface AudioPlayCallBack {
    /**
     * 播放音频
     */
    void playVoice(FollowUp followUp, AudioModel audio, TextView audio_unread_indicator);
}
