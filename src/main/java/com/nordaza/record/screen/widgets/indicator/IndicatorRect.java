/*
 * Plain holder of four public integer edge values: left, top, right and bottom.
 */
package com.nordaza.record.screen.widgets.indicator;

public class IndicatorRect {

    /**
     * 左边距
     */
    public int left;

    /**
     * 上边距
     */
    public int top;

    /**
     * 右边距
     */
    public int right;

    /**
     * 下边距
     */
    public int bottom;
}
