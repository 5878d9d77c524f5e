package com.nordaza.record.screen.services;

import android.os.Binder;

import com.nordaza.record.screen.callback.ControlCallback;
import com.nordaza.record.screen.callback.RecordCallback;

/**
 * Keeps the RecordCallback handle for clients and relays each ControlCallback event to at most one
 * listener.
 */
public class ControlBinder extends Binder implements ControlCallback {

    private RecordCallback handle;
    /**
     * Events that arrive while no listener is set are dropped, not queued.
     */
    private ControlCallback listener;

    public ControlBinder(RecordCallback handle) {
        this.handle = handle;
    }

    @Override
    public void onRecordStarted() {
        if (this.listener != null) {
            this.listener.onRecordStarted();
        }
    }

    /**
     * Replaces any earlier listener, so only the latest one receives events.
     */
    public void setListener(ControlCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(String message) {
        if (this.listener != null) {
            this.listener.onMessage(message);
        }
    }

    @Override
    public void onRecordStopped() {
        if (this.listener != null) {
            this.listener.onRecordStopped();
        }
    }

    @Override
    public void onRecordPaused() {
        if (this.listener != null) {
            this.listener.onRecordPaused();
        }
    }

    @Override
    public void onRecordResumed() {
        if (this.listener != null) {
            this.listener.onRecordResumed();
        }
    }

    @Override
    public void onScreenshotTaken() {
        if (this.listener != null) {
            this.listener.onScreenshotTaken();
        }
    }

    @Override
    public void onRecordCancelled() {
        if (this.listener != null) {
            this.listener.onRecordCancelled();
        }
    }

    @Override
    public void onRecordFinished() {
        if (this.listener != null) {
            this.listener.onRecordFinished();
        }
    }

    public RecordCallback getHandle() {
        return handle;
    }

    /**
     * After this call, events are dropped until setListener is called again.
     */
    public void clearListener() {
        this.listener = null;
    }
}
