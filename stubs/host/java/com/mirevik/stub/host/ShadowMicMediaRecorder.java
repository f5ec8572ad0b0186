// Stand-in for the phone's microphone (a device, not rebuilt): under the Robolectric host, android.media.MediaRecorder records here.
package com.mirevik.stub.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Robolectric's MediaRecorder shadow (states and settings) with a voice at the microphone: while
 * recording, the peak amplitude is that of speech; on stop, the output file the app set holds an
 * AMR-NB recording as long as the device clock ran between start and stop (one 20 ms frame each).
 */
@Implements(value = MediaRecorder.class)
public class ShadowMicMediaRecorder extends ShadowMediaRecorder {

    /** AMR-NB file magic, then the header byte of a 12.2 kbit/s frame (31 data bytes follow it). */
    private static final byte[] MAGIC = "#!AMR\n".getBytes();
    private static final int FRAME_HEADER = 0x3C;
    private static final int FRAME_DATA = 31;

    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    /** About 70 dB, a voice close to the phone. */
    @Implementation
    protected int getMaxAmplitude() {
        // Fixed, unlike Android, which gives the peak since the previous call and 0 on the first.
        return 3000;
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        long frames = Math.max(1, (SystemClock.uptimeMillis() - startedAt) / 20);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(MAGIC);
            byte[] frame = new byte[1 + FRAME_DATA];
            frame[0] = FRAME_HEADER;
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
