/*
 * Drives one MediaPlayer behind a bottom player bar. onStart resumes the prepared player when the
 * same URL is already loaded; otherwise it releases the old player and prepares a new one
 * asynchronously, and onPrepared starts sound only if isOnPlay is still true. While sound plays,
 * progressTask runs on the main-thread handler every 300 ms, moving the seek bar and time text and
 * calling the listener's onPlay, and it stops rescheduling once the player is not playing. onPause
 * keeps the player for a later resume, while onStop, completion and errors release it and reset
 * the bar and the playing flags of the clip and follow-up. The play button switches between
 * onPause and onStart using the last clip and voice row.
 */
package com.mirevik.oa.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.io.IOException;

/**
 * The bottom player bar for voice records: play / pause button, the clip's name, a seek bar and the
 * elapsed / total time. One MediaPlayer plays the current clip; starting the same clip again after
 * a pause resumes it. The voice row's TextView (given to onInit / onStart) shows the playing
 * animation. isOnPlay is true while a clip is playing. The listener hears onStart when sound
 * begins (after loading, or at once on resume), onPlay on each progress tick, onPause and onStop.
 */
public class AudioPlayerView extends LinearLayout {

    private static final String TAG = "AudioPlayerView";
    /**
     * Delay in milliseconds between progress ticks; each tick that finds the player playing posts
     * the next one, so ticks end by themselves after a pause or completion.
     */
    private static final int PROGRESS_INTERVAL = 300;

    /**
     * Set true by onStart before any loading and false by onPause and onStop; onPrepared reads it,
     * so a pause during asynchronous preparation keeps the clip from starting.
     */
    public boolean isOnPlay;

    private final ImageView playButton;
    private final TextView nameView;
    private final SeekBar seekBar;
    private final TextView timeView;
    /**
     * Bound to the main looper, so progress ticks and the deferred failure report run on the UI
     * thread that owns the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer player;
    /**
     * True only between onPrepared and release; duration, position and seek calls are gated on it
     * because a preparing player cannot answer them yet.
     */
    private boolean prepared;
    /**
     * URL loaded into player; onStart compares it with the new model's url to choose between
     * resuming and a fresh load.
     */
    private String playingUrl;
    private AudioModel audioModel;
    private FollowUp followUp;
    private TextView voiceView;
    private onPlayStateChangeListenr listener;

    public interface onPlayStateChangeListenr {
        void onStart();

        void onPause();

        void onStop();

        void onPlay();
    }

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.audio_player_view, this, true);
        playButton = (ImageView) findViewById(R.id.audio_player_play);
        nameView = (TextView) findViewById(R.id.audio_player_name);
        seekBar = (SeekBar) findViewById(R.id.audio_player_seek);
        timeView = (TextView) findViewById(R.id.audio_player_time);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses isPlaying rather than isOnPlay: while a clip is still preparing isPlaying
                // is false, so a tap goes to onStart, which finds prepared false and loads the
                // clip again.
                if (isPlaying()) {
                    onPause(voiceView);
                } else if (audioModel != null) {
                    onStart(audioModel, voiceView);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only finger-driven changes seek; progress set by progressTask arrives with
                // fromUser false and is ignored, and seeks before preparation ends are dropped.
                if (fromUser && player != null && prepared) {
                    // The seek bar's max is the duration in milliseconds (set in onPrepared), so
                    // progress is already a position in ms.
                    player.seekTo(progress);
                    showTime(progress, player.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setonPlayStateChangeListenr(onPlayStateChangeListenr listener) {
        this.listener = listener;
    }

    /**
     * The follow-up (may be null) and the clip the bar is about to play.
     */
    public void setDatas(FollowUp followUp, AudioModel audioModel) {
        // Keeps the follow-up and clip that onStop later resets; the name and length are shown at
        // once, before anything plays.
        this.followUp = followUp;
        this.audioModel = audioModel;
        showName(audioModel);
    }

    /**
     * The voice row that is tapped now; a null view means no row animation.
     */
    public void onInit(TextView voiceView) {
        this.voiceView = voiceView;
    }

    public boolean isPlaying() {
        // False when there is no player or it has not finished preparing, without asking the
        // player in either case.
        return player != null && prepared && player.isPlaying();
    }

    public void onStart(AudioModel model, TextView voiceView) {
        this.voiceView = voiceView;
        // A missing model or url only records the voice row; the button, flags and player stay as
        // they were.
        if (model == null || TextUtils.isEmpty(model.url)) {
            return;
        }
        showName(model);
        // Computed before audioModel is replaced. For example, after playing and pausing clip A,
        // onStart(A) finds the player prepared with playingUrl equal to A's url and resumes from
        // the paused position; onStart(B), or onStart(A) while A is still preparing, falls through
        // to a new load.
        boolean sameClip = player != null && prepared && TextUtils.equals(playingUrl, model.url);
        // The previous clip loses its running flag when it is a different object; the check is by
        // reference, so a separate model for the same clip is also cleared.
        if (audioModel != null && audioModel != model) {
            audioModel.isRecordRun = false;
        }
        audioModel = model;
        // Set before preparation so onPrepared knows the user still wants sound when loading
        // finishes.
        isOnPlay = true;
        playButton.setImageResource(R.drawable.audio_player_pause_icon);
        AnimationUtil.startF2FAnim(voiceView);
        if (sameClip) {
            player.start();
            handler.post(progressTask);
            if (listener != null) {
                listener.onStart();
            }
            return;
        }
        // Stops and frees any earlier player and clears prepared and playingUrl before the new
        // player is built.
        release();
        playingUrl = model.url;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The seek bar counts in milliseconds, the unit of getDuration and
                // getCurrentPosition.
                seekBar.setMax(mp.getDuration());
                // If onPause ran during preparation, the clip stays prepared but silent; a later
                // onStart with the same url takes the resume path and starts it.
                if (!isOnPlay) {
                    return;
                }
                mp.start();
                handler.post(progressTask);
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playing to the end is handled as a stop: the player is released, so starting the
                // same clip again loads it from the beginning.
                onStop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.d(TAG, "play error " + what + "/" + extra);
                ToastUtil.toast("播放失败");
                onStop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and onStop runs once.
                return true;
            }
        });
        try {
            player.setDataSource(model.url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // setDataSource and prepareAsync can fail with IOException or runtime exceptions such
            // as IllegalArgumentException or IllegalStateException; all of them lead to the same
            // toast and stop.
            LogUtil.d(TAG, "cannot play " + model.url + ": " + e);
            // reported after the caller has finished its own bookkeeping for this tap
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toast("播放失败");
                    onStop();
                }
            });
        }
    }

    public void onPause(TextView voiceView) {
        // pause() is only called on a prepared, playing player; while preparing, clearing isOnPlay
        // alone is what keeps onPrepared from starting it.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        isOnPlay = false;
        handler.removeCallbacks(progressTask);
        playButton.setImageResource(R.drawable.audio_player_play_icon);
        // A null argument falls back to the row stored by the last onStart or onInit.
        AnimationUtil.stopF2FAnim(voiceView != null ? voiceView : this.voiceView);
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Stops and releases the player and resets the bar and the playing flags of the clip.
     */
    public void onStop() {
        // Releasing first also removes any pending tick, so the reset below is not overwritten by
        // a late progress update.
        release();
        isOnPlay = false;
        playButton.setImageResource(R.drawable.audio_player_play_icon);
        seekBar.setProgress(0);
        // Shows 0 over the clip's length turned from seconds to ms, for example a length of 12
        // gives 0/12000 ms formatted by DateTool; with no clip it is 0/0.
        showTime(0, audioModel == null ? 0 : (int) (audioModel.length * 1000));
        AnimationUtil.stopF2FAnim(voiceView);
        if (audioModel != null) {
            audioModel.isRecordRun = false;
        }
        if (followUp != null) {
            followUp.isRunRecord = false;
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Used when the screen goes away while nothing is playing: the paused clip is let go.
     */
    public void onNotPaly() {
        onStop();
    }

    private void release() {
        // The tick is removed before the player goes, so it cannot read a released player.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                // stop() is only tried on a prepared, playing player, and an IllegalStateException
                // is swallowed so release() and the field resets still run.
                if (prepared && player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        prepared = false;
        playingUrl = null;
    }

    private void showName(AudioModel model) {
        if (model == null) {
            return;
        }
        // An empty file name falls back to a fixed label, and the time shows 0 over the clip's
        // full length.
        nameView.setText(TextUtils.isEmpty(model.fileName) ? "语音" : model.fileName);
        showTime(0, (int) (model.length * 1000));
    }

    private void showTime(int positionMillis, int durationMillis) {
        timeView.setText(DateTool.int2time(positionMillis) + "/" + DateTool.int2time(durationMillis));
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // A tick posted before a release or before preparation ended does nothing and does not
            // reschedule.
            if (player == null || !prepared) {
                return;
            }
            int position = player.getCurrentPosition();
            seekBar.setProgress(position);
            showTime(position, player.getDuration());
            // Rescheduling only while playing ends the loop after a pause, completion or error;
            // onStart and onAttachedToWindow post it again.
            if (player.isPlaying()) {
                if (listener != null) {
                    listener.onPlay();
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticks dropped by onDetachedFromWindow when the view returns while sound is
        // still playing.
        if (isPlaying()) {
            handler.post(progressTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the UI updates stop while detached; the player keeps playing.
        handler.removeCallbacks(progressTask);
    }
}
