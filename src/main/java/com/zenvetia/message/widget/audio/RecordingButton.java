/*
 * Records a voice into the app's cache folder while the button is held. A press starts a
 * MediaRecorder, if recording is permitted. Release, a cancelled gesture and the 60-second timer
 * all end in finish, which stops and releases the recorder and then either hands the file to the
 * listener or deletes it. recorder doubles as the recording flag: finish returns at once when it
 * is null, so a second finish after the timer, or a release after a failed start, changes nothing
 * beyond the label.
 */
package com.zenvetia.message.widget.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.util.UUID;

/**
 * "Hold to talk": records a voice while pressed and hands the file over on release. Sliding off
 * the button cancels; a press shorter than a second records nothing; a recording stops on its own
 * at {@link #LONG_RECORD_SECONDS}.
 */
@SuppressLint("AppCompatCustomView")
public class RecordingButton extends Button {
    /** The longest recording, in seconds. */
    public static final int LONG_RECORD_SECONDS = 60;

    /**
     * A recording done: its length, its id and its file.
     */
    public interface RecordingFinishListener {
        void onRecordingFinished(float seconds, String recordId, String path);
    }

    /**
     * A main-thread handler runs the auto-stop timer on the same thread as the touch events.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordingFinishListener recordingFinishListener;
    private boolean hasRecordPermissions;
    private MediaRecorder recorder;
    private String recordId;
    private File recordFile;
    private long startTime;

    public RecordingButton(Context context) {
        this(context, null);
    }

    public RecordingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setRecordingFinishListener(RecordingFinishListener listener) {
        this.recordingFinishListener = listener;
    }

    /**
     * Without the permission a press records nothing.
     */
    public void setHasRecordPermissions(boolean hasRecordPermissions) {
        this.hasRecordPermissions = hasRecordPermissions;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hasRecordPermissions) {
                    start();
                }
                // Returning true for DOWN, even without permission, makes the button receive the
                // rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
                // A release outside the button's bounds counts as a cancel. x and y are relative
                // to the button, so sliding off gives a negative value or one past its width or
                // height.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                finish(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return true;
        }
    }

    private void start() {
        // A fresh id on each press names the file, so each recording gets its own file.
        recordId = UUID.randomUUID().toString();
        recordFile = new File(getContext().getCacheDir(), "voice_" + recordId + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        // Schedules the auto-stop after 60 000 ms. finish removes it, so an early release cancels
        // the timer.
        handler.postDelayed(autoStop, LONG_RECORD_SECONDS * 1000L);
    }

    private final Runnable autoStop = new Runnable() {
        @Override
        public void run() {
            finish(true);
        }
    };

    private void finish(boolean send) {
        handler.removeCallbacks(autoStop);
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        // Measured before stopping and capped at 60. Example: a release after 2.4 s gives 2.4,
        // which is sent. A release after 0.7 s gives 0.7, which is under 1, so the file is
        // deleted.
        float seconds = Math.min(LONG_RECORD_SECONDS, (SystemClock.elapsedRealtime() - startTime) / 1000f);
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, for
            // example on a very short press. The recording is then dropped rather than sent.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && seconds >= 1 && recordingFinishListener != null) {
            recordingFinishListener.onRecordingFinished(seconds, recordId, recordFile.getAbsolutePath());
        } else {
            // The file is deleted for any recording that was cancelled, too short, failed to stop,
            // or has no listener.
            recordFile.delete();
        }
    }
}
