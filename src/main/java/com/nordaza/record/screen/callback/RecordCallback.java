package com.nordaza.record.screen.callback;

import com.nordaza.record.screen.entity.RecordStatus;

/**
 * Read-only access to the recording state and the recorded time.
 */
public interface RecordCallback {

    boolean hasProjection();

    boolean isSessionActive();

    RecordStatus getRecordStatus();

    String getElapsedTime();
}
