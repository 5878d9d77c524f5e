/*
 * Builds the recorder service's single ongoing notification, whose text and buttons follow the
 * RecordStatus passed in. The channel is created once in the constructor, and then each
 * updateStatus call builds a fresh notification and gives it to RecordUiListener, which posts it
 * as the foreground notification. Tapping the body opens MainActivity, and each button starts
 * ScreenRecorderService with a pause, resume or stop action string. release removes the
 * notification by the same fixed id.
 */
package com.nordaza.record.screen.ui.d;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;

/**
 * The ongoing notification of the recorder service. Each status posts it through the listener,
 * which keeps the service in the foreground; its buttons send the service's own actions.
 */
public class RecordUiController {

    private static final String CHANNEL_ID = "screen_record";
    /**
     * One fixed id, so each updateStatus replaces the shown notification instead of adding
     * another, and release cancels that same one.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final RecordUiListener listener;
    private final NotificationManager notificationManager;

    public RecordUiController(Context context, RecordUiListener listener) {
        this.context = context;
        this.listener = listener;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on; IMPORTANCE_LOW shows the notification without
        // sound, and creating a channel whose id already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.record_notification_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Recording and Resume offer pause and stop, Pause offers resume and stop, and the other
     * states show the recorder as ready.
     */
    public void updateStatus(RecordStatus status) {
        // setOngoing keeps the user from swiping it away, and setOnlyAlertOnce stops the frequent
        // status updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Resume is treated like Recording, since after resuming the recorder is running and needs
        // the same pause and stop buttons.
        if (RecordStatus.Recording == status || RecordStatus.Resume == status) {
            builder.setContentText(context.getString(R.string.record_notification_recording));
            // An icon of 0 adds the button with text only.
            builder.addAction(0, context.getString(R.string.action_pause),
                    serviceAction("com.nordaza.record.screen.services.action.pauserecording"));
            builder.addAction(0, context.getString(R.string.record_stop),
                    serviceAction("com.nordaza.record.screen.services.action.stoprecording"));
        } else if (RecordStatus.Pause == status) {
            builder.setContentText(context.getString(R.string.record_notification_paused));
            builder.addAction(0, context.getString(R.string.action_resume),
                    serviceAction("com.nordaza.record.screen.services.action.resumerecording"));
            builder.addAction(0, context.getString(R.string.record_stop),
                    serviceAction("com.nordaza.record.screen.services.action.stoprecording"));
        } else {
            // Every other status, for example a stopped recorder, shows the ready text with no
            // buttons.
            builder.setContentText(context.getString(R.string.record_notification_ready));
        }
        // The notification goes to the listener instead of notificationManager, so the service can
        // use it to stay in the foreground.
        listener.startForegroundNotification(NOTIFICATION_ID, builder.build());
    }

    /**
     * Removes the notification.
     */
    public void release() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent serviceAction(String action) {
        Intent intent = new Intent(context, ScreenRecorderService.class);
        intent.setAction(action);
        // Hashing the action string gives each button its own request code. The service only reads
        // the action from the intent, so it can be immutable.
        return PendingIntent.getService(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public interface RecordUiListener {
        /**
         * Shows the notification and keeps the service in the foreground.
         */
        void startForegroundNotification(int id, Notification notification);
    }
}
