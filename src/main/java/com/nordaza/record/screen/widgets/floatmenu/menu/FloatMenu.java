/*
 * A floating 180 dp square menu, centered in a window, that shows recording controls (start,
 * pause, resume, stop) plus home and screenshot buttons. A caller sets the listener, window
 * manager and status, calls initViews once the children exist, then attachToWindow. Each button
 * click reports its action to FloatWindowClickListener and then closes the menu, which removes the
 * view and reports onClose. The isExpanded flag records whether the view is currently added, and
 * it guards every add, remove and layout update. updateViews picks which recording buttons are
 * visible from a RecordStatus.
 */
package com.nordaza.record.screen.widgets.floatmenu.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.utils.window.WindowParamsProvider;

public class FloatMenu extends ConstraintLayout {
    private ImageButton ibStart, ibPause, ibResume, ibStop, ibHome, ibScreenshot;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private FloatWindowClickListener mFloatWindowClickListener;
    /**
     * Last status passed in; while it is null, updateViews ignores every call.
     */
    private RecordStatus mRecordStatus;

    /**
     * True only between a successful addView and the matching remove; it keeps the same view from
     * being added twice.
     */
    private boolean isExpanded = false;

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(Context context, AttributeSet attrs) {
        // Only the one- and two-argument constructors reach init; a menu built through the
        // three-argument one alone keeps mLayoutParams null, so attachToWindow adds nothing.
        this(context, attrs, 0);
        init(context);
    }

    public FloatMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void init(Context context) {
        // 设置LayoutParams(全局变量）相关参数
        mLayoutParams = WindowParamsProvider.createLayoutParams(context, true);
        mLayoutParams.width = SizeUtils.dp2px(180.0F);
        mLayoutParams.height = SizeUtils.dp2px(180.0F);
        mLayoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Uses the stored mWindowManager, not a passed-in one, so setWindowManager must have been
     * called for the menu to actually leave the screen; onClose is reported either way.
     */
    private void closeMenu() {
        if (mWindowManager != null) {
            detachFromWindow(mWindowManager);
        }
        if (mFloatWindowClickListener != null) {
            mFloatWindowClickListener.onClose();
        }
    }

    /**
     * Takes View visibility constants in the order start, pause, resume, stop, and re-lays out
     * only if the menu is on screen.
     */
    private void setButtonVisible(int start, int pause, int resume, int stop) {
        ibStart.setVisibility(start);
        ibPause.setVisibility(pause);
        ibResume.setVisibility(resume);
        ibStop.setVisibility(stop);
        if (mWindowManager != null) {
            updateInWindow(mWindowManager);
        }
    }

    /**
     * Adds Float Menu View to WindowManager.
     */
    public void attachToWindow(WindowManager windowManager) {
        // A null window manager, an already shown menu or missing params make this a no-op.
        if (windowManager != null && !isExpanded && mLayoutParams != null) {
            windowManager.addView(this, mLayoutParams);
            isExpanded = true;
        }
    }

    /**
     * Remove Float Menu View from WindowManager.
     */
    public void detachFromWindow(WindowManager windowManager) {
        if (windowManager != null && isExpanded) {
            // removeViewImmediate detaches synchronously, while removeView lets the window manager
            // finish the removal later.
            if (getContext() instanceof Activity) {
                windowManager.removeViewImmediate(this);
            } else {
                windowManager.removeView(this);
            }
            isExpanded = false;
        }
    }

    /**
     * Must run after the child views exist, since every button field is filled here;
     * setButtonVisible and updateViews dereference them. The starting visibilities match the
     * not-started state: start, home and screenshot shown, and pause, resume and stop hidden.
     */
    public void initViews() {
        // 开始按钮
        ibStart = findViewById(R.id.ib_start);
        ibStart.setVisibility(VISIBLE);
        ibStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action callback fires before closeMenu, so a listener sees onStart and then
                // onClose.
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onStart();
                }
                closeMenu();
            }
        });
        // 暂停按钮
        ibPause = findViewById(R.id.ib_pause);
        ibPause.setVisibility(GONE);
        ibPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onPause();
                }
                closeMenu();
            }
        });
        // 恢复按钮
        ibResume = findViewById(R.id.ib_resume);
        ibResume.setVisibility(GONE);
        ibResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onResume();
                }
                closeMenu();
            }
        });
        // 停止按钮
        ibStop = findViewById(R.id.ib_stop);
        ibStop.setVisibility(GONE);
        ibStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onStop();
                }
                closeMenu();
            }
        });
        // 主页按钮
        ibHome = findViewById(R.id.ib_home);
        ibHome.setVisibility(VISIBLE);
        ibHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onHome();
                }
                closeMenu();
            }
        });
        // 截图按钮
        ibScreenshot = findViewById(R.id.ib_screenshot);
        ibScreenshot.setVisibility(VISIBLE);
        ibScreenshot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatWindowClickListener != null) {
                    mFloatWindowClickListener.onScreenshot();
                }
                closeMenu();
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Back closes the menu and is consumed, so the key-up is
                // not handled here.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    closeMenu();
                    return true;
                }
                return false;
            }
        });
        // Lets the view take focus so that the key listener above can receive Back.
        setFocusableInTouchMode(true);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting a finger anywhere on the menu body, a cancelled gesture or an outside touch
        // closes it; buttons consume their own touches, so a button tap reaches its click handler
        // instead.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            closeMenu();
        }
        return super.onTouchEvent(event);
    }

    public void setFloatWindowClickListener(FloatWindowClickListener floatWindowClickListener) {
        mFloatWindowClickListener = floatWindowClickListener;
    }

    public void setRecordStatus(RecordStatus recordStatus) {
        mRecordStatus = recordStatus;
    }

    public void setWindowManager(WindowManager windowManager) {
        mWindowManager = windowManager;
    }

    public void updateInWindow(WindowManager windowManager) {
        // Skipped while the menu is not attached, because updateViewLayout applies only to a view
        // the window manager holds.
        if (windowManager != null && isExpanded) {
            windowManager.updateViewLayout(this, mLayoutParams);
            isExpanded = true;
        }
    }

    /**
     * Update the visible buttons for the given record status.
     *
     * @param recordStatus recordStatus of the recording.
     */
    public void updateViews(RecordStatus recordStatus) {
        // setRecordStatus must be called with a non-null status first, or no update takes effect.
        if (mRecordStatus == null) {
            return;
        }
        mRecordStatus = recordStatus;
        // For example, Recording or Resume shows pause and stop, Pause shows resume and stop, and
        // UnStart or Stop shows only start; any other status leaves visibility unchanged.
        if (RecordStatus.UnStart == mRecordStatus || RecordStatus.Stop == mRecordStatus) {
            setButtonVisible(VISIBLE, GONE, GONE, GONE);
        } else if (RecordStatus.Recording == mRecordStatus || RecordStatus.Resume == mRecordStatus) {
            setButtonVisible(GONE, VISIBLE, GONE, VISIBLE);
        } else if (RecordStatus.Pause == mRecordStatus) {
            setButtonVisible(GONE, GONE, VISIBLE, VISIBLE);
        }
        updateInWindow(mWindowManager);
    }

    /**
     * onClose follows every action callback and is also sent when Back or a touch closes the menu.
     */
    public interface FloatWindowClickListener {
        void onClose();

        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onHome();

        void onScreenshot();
    }
}
