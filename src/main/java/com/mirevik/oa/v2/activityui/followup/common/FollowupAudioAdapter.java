/*
 * Nested-list adapter for a follow-up entry's voice recordings: each row is linked to its
 * AudioModel through setRecordUI, its play indicator is animated according to isRecordRun, and
 * taps are passed to the AudioPlayCallBack given at construction.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.List;

public class FollowupAudioAdapter extends NestListViewAdapter<AudioModel> {
    private AudioPlayCallBack audioCb;

    /**
     * data is a raw List, so its element type is not checked at compile time; cb must not be null
     * because every tap calls it.
     */
    public FollowupAudioAdapter(int layoutRes, List data, AudioPlayCallBack cb) {
        super(layoutRes, data);
        audioCb = cb;
    }

    @Override
    public void onBind(int pos, final AudioModel audioModel, NestViewHolder holder) {
        final TextView iv_calls = (TextView) holder.getView(R.id.iv_calls);
        TextView audioLengthView = (TextView) holder.getView(R.id.tv_audio_length);
        audioModel.setRecordUI((ViewGroup) holder.getView(R.id.layout_audio), iv_calls, audioLengthView);
        // Setting the animation from the model's flag on each bind keeps a re-bound row animating
        // while it plays and stops it otherwise.
        if (audioModel.isRecordRun) {
            AnimationUtil.startF2FAnim(iv_calls);
        } else {
            AnimationUtil.stopF2FAnim(iv_calls);
        }
        iv_calls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is passed as null; the callback gets the model and the
                // indicator view.
                audioCb.playVoice(null, audioModel, iv_calls);

            }
        });
    }

}
