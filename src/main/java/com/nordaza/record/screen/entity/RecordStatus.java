/*
 * Recording states, each tied to a fixed integer from 0 (UnStart) to 4 (Stop) in declaration
 * order, read back through getRecordStatus.
 */
package com.nordaza.record.screen.entity;

public enum RecordStatus {
    /**
     * 未开始录制
     */
    UnStart(0),
    /**
     * 正在录制
     */
    Recording(1),
    /**
     * 暂停录制
     */
    Pause(2),
    /**
     * 恢复录制
     */
    Resume(3),
    /**
     * 停止录制
     */
    Stop(4);

    private int recordStatus;

    public int getRecordStatus() {
        return recordStatus;
    }

    RecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }
}
