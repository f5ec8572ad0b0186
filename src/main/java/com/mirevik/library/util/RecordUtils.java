package com.mirevik.library.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file under the audio root folder and reports the sound level
 * (in dB, from the recorder's peak amplitude) every 100 ms while recording.
 */
public class RecordUtils {

    private static final String TAG = "RecordUtils";
    private static final int LEVEL_INTERVAL = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String AUDIO_ROOTPATH;
    private MediaRecorder recorder;
    private String outPath;
    private long startTime;
    private boolean stoped = true;
    private CallbackMicStatus callbackMicStatus;

    public interface CallbackMicStatus {
        void setMicData(double data);
    }

    public RecordUtils(Context context) {
        this.context = context;
    }

    public void setAUDIO_ROOTPATH(String path) {
        AUDIO_ROOTPATH = path;
    }

    public void setCallbackMicStatus(CallbackMicStatus callback) {
        callbackMicStatus = callback;
    }

    /**
     * Starts a new recording into a fresh file; a recording still running is stopped first.
     */
    public void initStaratRecord() {
        // A running recording is stopped and released before a new one starts.
        if (recorder != null) {
            stopRecord();
        }
        // Falls back to the cache directory when no root path has been set.
        String root = AUDIO_ROOTPATH != null ? AUDIO_ROOTPATH : context.getCacheDir().getPath();
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the millisecond start time, for example 1700000000000.amr.
        outPath = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, format, encoder, output, prepare, start.
            // Any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outPath);
            recorder.prepare();
            recorder.start();
            // Set only after start() succeeds.
            startTime = System.currentTimeMillis();
            stoped = false;
            // The first level reading comes 100 ms after start.
            handler.postDelayed(levelTask, LEVEL_INTERVAL);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record failed", e);
            // On failure the recorder is released and set to null, so stopRecord and levelTask do
            // nothing. outPath still names a file that was never written.
            recorder.release();
            recorder = null;
            stoped = true;
        }
    }

    public void stopRecord() {
        // Removed first, so levelTask cannot read the recorder after it is released below.
        handler.removeCallbacks(levelTask);
        stoped = true;
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured yet; the file is then unusable
            Log.e(TAG, "stop record failed", e);
        }
        // Released even when stop() threw.
        recorder.release();
        recorder = null;
    }

    public boolean hsaStoped() {
        return stoped;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getOutPath() {
        return outPath;
    }

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            // Also ends the loop when a queued run arrives after stopRecord.
            if (recorder == null || stoped) {
                return;
            }
            // getMaxAmplitude returns the peak since the previous call, so each reading covers the
            // last 100 ms.
            int amplitude = recorder.getMaxAmplitude();
            // Decibels relative to amplitude 1: 32767 gives about 90.3. Values of 0 or 1 give 0,
            // which avoids log10(0).
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (callbackMicStatus != null) {
                callbackMicStatus.setMicData(db);
            }
            // Reschedules itself every 100 ms until stopped.
            handler.postDelayed(this, LEVEL_INTERVAL);
        }
    };
}
