/*
 * Service that shows a draggable floating ball and relays its menu buttons to
 * ScreenRecorderService as action intents. Each start command builds a new ball, and binding
 * clients get a LocalBinder that leads back to this instance so they can push the recording status
 * with updateStatus. updateStatus needs a start command to have run first, because floatBall is
 * only created in startFloatBall. Unbinding destroys the ball and stops the service.
 */
package com.nordaza.record.screen.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.floatwindow.ball.FloatBall;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.utils.FloatWindowHelper;
import com.nordaza.record.screen.widgets.floatmenu.floatball.FloatBallCfg;
import com.nordaza.record.screen.widgets.floatmenu.menu.FloatMenu;

public class FloatingControlService extends Service {

    private FloatBall floatBall;
    private FloatWindowHelper permissionHelper;
    /**
     * One binder instance, handed to every client that binds.
     */
    private IBinder binder = new LocalBinder();
    private RecordStatus status;

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only code in this package can reach the service instance.
         */
        FloatingControlService getService() {
            return FloatingControlService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("SCREENRECORDER_LOG", "Binding successful!");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("SCREENRECORDER_LOG", "Unbinding and stopping service");
        if (floatBall != null) {
            floatBall.destroy();
        }
        // Ends the service once its client unbinds; returning true asks the system to call
        // onRebind if clients bind again.
        stopSelf();
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startFloatBall();
        // START_STICKY lets the system restart the service after it is killed; onStartCommand
        // ignores the intent, so a restart with a null intent still shows the ball.
        return START_STICKY;
    }

    private void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void startFloatBall() {

        // The size is stored as a dp string, defaulting to "40"; on a density-3 screen, 40 dp
        // becomes 120 px. A stored value that is not a number makes parseFloat throw.
        int ballSize = SizeUtils.dp2px(Float.parseFloat(SPUtils.getInstance().getString(getString(2131820800), "40")));

        Drawable draBall = ContextCompat.getDrawable(this, 2131623967);

        // The ball starts at the right edge, vertically centred.
        FloatBallCfg ballCfg = new FloatBallCfg(ballSize, draBall, FloatBallCfg.Gravity.RIGHT_CENTER);

        ballCfg.setDraggable(true);

        // A repeated start replaces the ball that the previous start showed.
        if (floatBall != null) {
            floatBall.destroy();
        }

        // Each menu button maps to one private method; all of them except Home and Close send an
        // intent to ScreenRecorderService.
        floatBall = new FloatBall(getApplicationContext(), ballCfg, new FloatMenu.FloatWindowClickListener() {

            @Override
            public void onStart() {
                startRecording();
            }

            @Override
            public void onStop() {
                stopRecording();
            }

            @Override
            public void onPause() {
                pauseRecording();
            }

            @Override
            public void onResume() {
                resumeRecording();
            }

            @Override
            public void onScreenshot() {
                takeScreenshot();
            }

            @Override
            public void onHome() {
                startMainActivity();
            }

            @Override
            public void onClose() {
                // Close only hides the ball; the service keeps running.
                floatBall.hide();
            }
        });

        permissionHelper = new FloatWindowHelper();
        floatBall.setCallback(new FloatBall.FloatBallCallback() {
            @Override
            public boolean isInteractive() {
                // The ball's callback always reports that it is not interactive.
                return false;
            }

            @Override
            public boolean hasPermission(Context context) {
                // The overlay permission check is delegated to FloatWindowHelper.
                return permissionHelper.hasPermission(context);
            }
        });

        // Every start resets the shown status to UnStart, whatever the recorder is doing.
        status = RecordStatus.UnStart;
        floatBall.updateStatus(status);
        floatBall.show();
    }

    /**
     * The recorder actions are separate startService calls that differ only in the action string.
     */
    private void pauseRecording() {
        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.pauserecording");
        startService(intent);
    }

    private void resumeRecording() {
        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.resumerecording");
        startService(intent);
    }

    private void startRecording() {
        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.startrecording");
        startService(intent);
    }

    private void takeScreenshot() {
        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.screencapture");
        Bundle b = new Bundle();
        // The extra marks the screenshot as requested from the floating ball.
        b.putString("SCREENSHOT_FROM", "Float");
        intent.putExtras(b);
        startService(intent);
    }

    private void stopRecording() {
        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.stoprecording");
        startService(intent);
    }

    /**
     * Keeps the status field and the ball's display in step; throws if no start command has
     * created the ball yet.
     */
    public void updateStatus(RecordStatus status) {
        this.status = status;
        floatBall.updateStatus(status);
    }
}
