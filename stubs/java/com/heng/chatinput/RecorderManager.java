// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.File;

/**
 * Records a voice message from the microphone into the activity's cache folder.
 */
public class RecorderManager {

    private static final int REQUEST_RECORD_AUDIO = 0x4c31;

    private final Activity activity;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public RecorderManager(Activity activity) {
        this.activity = activity;
    }

    boolean isRecording() {
        return recorder != null;
    }

    /**
     * Starts recording; false (and a toast) when there is no permission or no microphone.
     */
    boolean start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            Toast.makeText(activity, "请允许录音权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        File dir = new File(activity.getCacheDir(), "chat_input");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            return true;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(activity, "无法录音", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Stops recording: the recorded file, or null (and a toast) when nothing was recorded.
     */
    File stop() {
        if (recorder == null) {
            return null;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (!ok || !file.exists() || file.length() == 0) {
            file.delete();
            Toast.makeText(activity, "录音失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        return file;
    }

    /**
     * Length of the last recording in milliseconds.
     */
    long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
