package com.nordaza.record.screen.entity;

/**
 * 录制方向
 */
public enum Orientation {
    /**
     * 竖屏
     */
    Portrait("portrait"),
    /**
     * 横屏
     */
    Landscape("landscape");

    /**
     * Lowercase value stored in the settings, e.g. Landscape maps to landscape.
     */
    private String orientation;

    Orientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOrientation() {
        return orientation;
    }
}
