package com.mirevik.oa.v2.activityui.commonview;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 录音播放：同一时间只播放一段，clean_play 停止并释放
 */
public class RecordUtils {

    private MediaPlayer mPlayer;

    /**
     * 播放本地或网络音频，播完后回调 onComplete（可为空）
     */
    public void play(String path, final Runnable onComplete) {
        // Any earlier player is released first, so only one plays at a time.
        clean_play();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released before the callback, so isPlaying is false inside
                    // onComplete.
                    clean_play();
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            clean_play();
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }

    public boolean isPlaying() {
        // This is true from play until the player is released, including while it is preparing.
        return mPlayer != null;
    }

    public void clean_play() {
        if (mPlayer != null) {
            try {
                // stop can throw in some player states. release still runs afterwards.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
