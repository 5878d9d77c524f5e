/*
 * Binder that passes each recording and control event on to one replaceable ControlCallback
 * listener, and carries the RecordCallback handle it was built with. A holder of the binder
 * attaches its listener with setListener and detaches it with clearListener. Events that arrive
 * while no listener is set are dropped rather than queued.
 */
package com.nordaza.record.screen.services;

import android.os.Binder;

import com.nordaza.record.screen.callback.ControlCallback;
import com.nordaza.record.screen.callback.RecordCallback;

public class ControlBinder extends Binder implements ControlCallback {

    /**
     * Fixed at construction; getHandle only reads it.
     */
    private RecordCallback handle;
    /**
     * Null until setListener runs and after clearListener; each forwarding method checks it first.
     */
    private ControlCallback listener;

    public ControlBinder(RecordCallback handle) {
        this.handle = handle;
    }

    @Override
    public void onRecordingStarted() {
        // This null check, repeated in every event method, keeps an event from failing when no
        // listener is attached.
        if (this.listener != null) {
            this.listener.onRecordingStarted();
        }
    }

    public void setListener(ControlCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeChanged(String elapsedTime) {
        if (this.listener != null) {
            this.listener.onTimeChanged(elapsedTime);
        }
    }

    @Override
    public void onRecordingStopped() {
        if (this.listener != null) {
            this.listener.onRecordingStopped();
        }
    }

    @Override
    public void onRecordingPaused() {
        if (this.listener != null) {
            this.listener.onRecordingPaused();
        }
    }

    @Override
    public void onRecordingResumed() {
        if (this.listener != null) {
            this.listener.onRecordingResumed();
        }
    }

    @Override
    public void onScreenshotRequested() {
        if (this.listener != null) {
            this.listener.onScreenshotRequested();
        }
    }

    @Override
    public void onRecordRequested() {
        if (this.listener != null) {
            this.listener.onRecordRequested();
        }
    }

    @Override
    public void onStoragePermissionRequired() {
        if (this.listener != null) {
            this.listener.onStoragePermissionRequired();
        }
    }

    public RecordCallback getHandle() {
        return handle;
    }

    public void clearListener() {
        this.listener = null;
    }
}
