/*
 * Holds what the floating ball is built from: its size, its icon, the edge it starts at, and
 * whether it can be dragged.
 */
package com.nordaza.record.screen.widgets.floatmenu.floatball;

import android.graphics.drawable.Drawable;

/**
 * Size, icon and starting edge of the floating ball.
 */
public class FloatBallCfg {

    /**
     * Side of the ball, in pixels.
     */
    private int size;
    private Drawable icon;
    private Gravity gravity;
    /**
     * Starts false; the constructor leaves it alone, so only setDraggable turns dragging on.
     */
    private boolean draggable;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }

    public int getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Where the ball first shows.
     */
    public enum Gravity {
        /**
         * The value combines END and CENTER_VERTICAL into one int that window or layout gravity
         * can take as it is.
         */
        RIGHT_CENTER(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);

        private int value;

        Gravity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
