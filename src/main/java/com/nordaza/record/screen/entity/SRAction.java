/*
 * Action choices, each carrying a distinct lowercase string returned by getActionValue.
 */
package com.nordaza.record.screen.entity;

/**
 * 动作枚举类
 */
public enum SRAction {
    /**
     * 空
     */
    EMPTY("empty"),
    /**
     * 录制
     */
    RECORD("record"),
    /**
     * 截屏
     */
    CAPTURE("capture");

    private String action;

    SRAction(String action) {
        this.action = action;
    }

    public String getActionValue() {
        return action;
    }
}
