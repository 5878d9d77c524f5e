package com.nordaza.record.screen.callback;

import com.nordaza.record.screen.entity.RecordStatus;

/**
 * Read-only access to the recording state and the output file path.
 */
public interface RecordCallback {

    boolean isRecording();

    boolean isPaused();

    RecordStatus getRecordStatus();

    String getFilePath();
}
