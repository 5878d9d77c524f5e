package com.nordaza.record.screen.callback;

/**
 * Events from the recorder service to its bound client.
 */
public interface ControlCallback {

    /**
     * Elapsed recording time, formatted, once a second while recording.
     */
    void onTimeChanged(String elapsedTime);

    void onRecordingStarted();

    /**
     * A start request reached the service without a screen-capture consent.
     */
    void onRecordRequested();

    void onRecordingResumed();

    /**
     * A screenshot request reached the service without storage permission.
     */
    void onStoragePermissionRequired();

    void onRecordingPaused();

    void onRecordingStopped();

    /**
     * A screenshot request reached the service without a screen-capture consent.
     */
    void onScreenshotRequested();
}
