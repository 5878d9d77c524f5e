package com.nordaza.record.screen.floatwindow.ball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.utils.window.WindowParamsProvider;
import com.nordaza.record.screen.widgets.floatmenu.floatball.FloatBallCfg;
import com.nordaza.record.screen.widgets.floatmenu.menu.FloatMenu;

/**
 * A ball drawn over other apps. A tap opens the FloatMenu, whose buttons go to the listener; a
 * drag moves the ball when the configuration allows it.
 */
public class FloatBall {

    private final Context context;
    private final FloatBallCfg cfg;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final ImageView ballView;
    private final FloatMenu floatMenu;
    private FloatBallCallback callback;
    private boolean isShowing = false;

    public FloatBall(Context context, FloatBallCfg cfg, FloatMenu.FloatWindowClickListener listener) {
        this.context = context;
        this.cfg = cfg;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = WindowParamsProvider.createLayoutParams(context, false);
        layoutParams.width = cfg.getSize();
        layoutParams.height = cfg.getSize();
        layoutParams.gravity = cfg.getGravity().getValue();

        ballView = new ImageView(context);
        ballView.setImageDrawable(cfg.getIcon());
        ballView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatMenu.attachToWindow(windowManager);
            }
        });
        ballView.setOnTouchListener(new DragListener());

        floatMenu = new FloatMenu(context);
        LayoutInflater.from(context).inflate(R.layout.layout_float_menu, floatMenu, true);
        floatMenu.initViews();
        floatMenu.setFloatWindowClickListener(listener);
        floatMenu.setWindowManager(windowManager);
    }

    public void setCallback(FloatBallCallback callback) {
        this.callback = callback;
    }

    /**
     * Puts the ball on screen, unless the overlay permission is missing.
     */
    public void show() {
        if (callback != null && !callback.hasPermission(context)) {
            return;
        }
        if (!isShowing) {
            windowManager.addView(ballView, layoutParams);
            isShowing = true;
        }
    }

    /**
     * Folds the ball back: the menu leaves the screen and the ball stays.
     */
    public void hide() {
        floatMenu.detachFromWindow(windowManager);
    }

    /**
     * Takes the ball and its menu off the screen.
     */
    public void destroy() {
        floatMenu.detachFromWindow(windowManager);
        if (isShowing) {
            windowManager.removeView(ballView);
            isShowing = false;
        }
    }

    /**
     * The menu offers the buttons that fit the status.
     */
    public void updateStatus(RecordStatus status) {
        floatMenu.setRecordStatus(status);
        floatMenu.updateViews(status);
    }

    public interface FloatBallCallback {
        boolean isInteractive();

        boolean hasPermission(Context context);
    }

    /**
     * Moves the ball with the finger; a touch that does not move past the touch slop is a tap.
     */
    private class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = cfg.isDraggable();
                    }
                    if (dragging) {
                        // With an end gravity x counts from the right edge, so it runs against the finger.
                        boolean fromEnd = (Gravity.getAbsoluteGravity(layoutParams.gravity, v.getLayoutDirection())
                                & Gravity.RIGHT) == Gravity.RIGHT;
                        layoutParams.x = startX + (int) (fromEnd ? -dx : dx);
                        layoutParams.y = startY + (int) dy;
                        windowManager.updateViewLayout(ballView, layoutParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        v.performClick();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
