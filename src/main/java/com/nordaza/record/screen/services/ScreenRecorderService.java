/*
 * Runs screen recording and screenshots from an Android service that is both started and bound,
 * driven by action intents in onStartCommand. A MediaProjection built from consent extras feeds
 * one of two targets. One is a MediaRecorder surface, through a virtual display sized from stored
 * preferences. The other is an ImageReader whose latest frame is saved as a PNG on the io
 * scheduler. Start, pause, resume and stop each update recordStatus, the UI controller, the
 * floating control service when bound and the ControlBinder made in onBind. Elapsed time is
 * finished-segment milliseconds plus the running segment, shown once per timer tick through
 * ElapsedTimeHandler.
 */
package com.nordaza.record.screen.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.b.StoragePaths;
import com.nordaza.record.screen.callback.RecordCallback;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.ui.d.RecordUiController;
import com.nordaza.record.screen.utils.RepeatingTimer;
import com.nordaza.record.screen.utils.ServiceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The type Recorder service.
 */
public class ScreenRecorderService extends Service implements RecordCallback,
    RecordUiController.RecordUiListener {

    /**
     * The Recorder binder.
     */
    private ControlBinder recorderBinder;

    /**
     * Created in initComponents with this service as its listener; updateStatus pushes each status
     * change to it, and onDestroy releases it.
     */
    private RecordUiController uiController;
    /**
     * The Media recorder.
     */
    private MediaRecorder mediaRecorder;

    /**
     * The Projection callback.
     */

    private RecordingStopCallback projectionCallback;
    /**
     * The Window manager.
     */
    private WindowManager windowManager;

    /**
     * The Screen height.
     */
    private int screenHeight;

    /**
     * The Screen width.
     */
    private int screenWidth;

    /**
     * The Audio manager.
     */
    private AudioManager audioManager;

    /**
     * The Density dpi.
     */
    private int densityDpi;


    /**
     * The Elapsed time handler.
     */
    private ElapsedTimeHandler elapsedTimeHandler;
    /**
     * The Elapsed time timer.
     */
    private RepeatingTimer elapsedTimeTimer;
    /**
     * The Record status.
     */
    private RecordStatus recordStatus;
    /**
     * The Video width.
     */
    private int videoWidth;
    /**
     * The Video height.
     */
    private int videoHeight;

    /**
     * The Video file path.
     */
    private String videoFilePath;

    /**
     * The Screenshot path.
     */
    private String screenshotPath;
    /**
     * The Background handler.
     */
    private Handler backgroundHandler;
    /**
     * Holds at most one RGBA frame at the real screen size; it is created on the first screenshot
     * and reused until onDestroy closes it.
     */
    private ImageReader imageReader;
    /**
     * Mirrors the screen into imageReader's surface; like the reader it is created on the first
     * screenshot, kept across captures and released in onDestroy.
     */
    private VirtualDisplay screenshotDisplay;
    /**
     * Set true by the reader's listener on the background handler thread once a frame has arrived;
     * startScreenshot reads it to decide whether there is a frame to save.
     */
    private boolean imageAvailable = false;
    /**
     * The Reactive subscription.
     */
    protected Disposable screenshotSubscription;
    private boolean screenshotBusy;
    /**
     * The constant audio permissions.
     */
    private static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * The constant storage permissions.
     */
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The constant media permissions.
     */
    private static final String[] mediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * The Frame rate.
     */
    private int frameRate;

    /**
     * The Media projection instance
     */
    private MediaProjection mediaProjection;
    /**
     * The Virtual display.
     */
    private VirtualDisplay virtualDisplay;
    /**
     * The Audio source mode.
     */
    private String audioSourceMode;
    /**
     * The Video bitrate mb.
     */
    private int videoBitrateMb;
    /**
     * The Floating enabled.
     */
    private boolean floatingEnabled;

    /**
     * The Floating binder.
     */
    private FloatingControlService floatingService;

    /**
     * The Floating bound.
     */
    private boolean floatingBound = false;

    /**
     * The Segment start millis.
     */
    private long segmentStartMillis = 0;
    /**
     * The Total elapsed millis.
     */
    private long elapsedMillis = 0;

    /**
     * The Toast handler.
     */
    Handler toastHandler = new Handler(Looper.getMainLooper()) {
        // Each message sent here, from the media scan callback, shows one long toast on the main
        // looper.
        public void handleMessage(Message msg) {
            ToastUtils.showLong(2131820864);
        }
    };


    /**
     * Start recording.
     */
    private void startRecording() {
        // prepareVideoFile must run first: it fills videoWidth, videoHeight, frameRate,
        // videoBitrateMb, audioSourceMode and videoFilePath, all of which configureRecorder reads.
        prepareVideoFile();
        //Init media recorder
        mediaRecorder = new MediaRecorder();
        // On a recorder error the recording is ended through stopMediaRecorder, which releases the
        // recorder and display and resets the timing fields.
        mediaRecorder.setOnErrorListener((mr, what, extra) -> {
            LogUtils.e("Record screen error: " + what + ", Extra: " + extra);
            ToastUtils.showLong(2131820843);
            stopMediaRecorder();
        });

        mediaRecorder.setOnInfoListener((mr, what, extra) -> {
            LogUtils.d("Record screen Info: " + what + ", Extra: " + extra);
        });

        // Must come before createRecordDisplay, because that display draws into
        // mediaRecorder.getSurface(), which needs the SURFACE video source and a prepared
        // recorder.
        configureRecorder();

        try {
            //Init media projection
            virtualDisplay = createRecordDisplay();
            // The display is created before start, so frames already reach the recorder's surface
            // when encoding begins.
            mediaRecorder.start();
            updateStatus(RecordStatus.Recording);
            if (floatingBound) {
                floatingService.updateStatus(recordStatus);
            }
            // The timer starts here, but ElapsedTimeHandler ignores ticks until segmentStartMillis
            // is set below.
            startElapsedTimer();
            if (recorderBinder != null) {
                recorderBinder.onRecordingStarted();
            }
            ToastUtils.showLong(2131820863);

        } catch (IllegalStateException e) {
            // Start failed, so the recorder, its display and the projection are released and the
            // service ends instead of staying in a half-started state. The next start asks for
            // consent again.
            LogUtils.e("Mediarecorder reached Illegal state exception. Did you start the recording twice?");
            ToastUtils.showLong(2131820843);
            recordStatus = RecordStatus.UnStart;
            uiController.updateStatus(recordStatus);
            if (floatingBound) {
                floatingService.updateStatus(recordStatus);
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            mediaRecorder.release();
            mediaProjection.stop();
            mediaProjection = null;
            stopSelf();
        }

        // Marks the start of the first segment; pauseRecording adds now minus this value to
        // elapsedMillis, and resumeRecording sets it again.
        segmentStartMillis = System.currentTimeMillis();

    }


    /**
     * Start screenshot.
     */
    private void startScreenshot() {

        // A new timestamped PNG path is built on every capture, while the reader and display below
        // are reused when already present.
        prepareScreenshotPath();

        if (imageReader == null) {
            imageReader = createImageReader();
        }

        // The screenshot display is built after the reader because it takes
        // imageReader.getSurface() as its target.
        if (screenshotDisplay == null) {
            screenshotDisplay = createScreenshotDisplay();
        }

        //create virtual surface
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The 500 ms delay from Observable.timer gives the display time to deliver a
                // frame; if none has arrived by then, imageAvailable is still false and only the
                // failure toast is shown.
                if (imageAvailable) {
                    // With the reader limited to one image, acquireLatestImage returns the newest
                    // frame or null when none is queued; a null result also ends in the failure
                    // toast.
                    Image image = imageReader.acquireLatestImage();
                    if (image != null) {
                        // The conversion and file write run on the io scheduler and the result
                        // toast on the main thread; the Disposable is kept so
                        // disposeScreenshotTask can end it.
                        screenshotSubscription = Observable.just(image).map(
                                new Function<Image, Boolean>() {
                                    @Override
                                    public Boolean apply(Image image) {
                                        LogUtils.i("Start to screenshot");
                                        int width = image.getWidth();
                                        int height = image.getHeight();
                                        final Image.Plane[] planes = image.getPlanes();
                                        final ByteBuffer buffer = planes[0].getBuffer();
                                        //每个像素的间距
                                        int pixelStride = planes[0].getPixelStride();
                                        //行的间距
                                        int rowStride = planes[0].getRowStride();
                                        // Rows may be wider than the image. Example: width 1080 at
                                        // 4 bytes per pixel needs 4320 bytes, so a row stride of
                                        // 4352 leaves 32 bytes of padding, which is 8 extra
                                        // pixels.
                                        int rowPadding = rowStride - pixelStride * width;
                                        // The bitmap is made wide enough to hold each padded row,
                                        // 1088 pixels in the example, so copyPixelsFromBuffer can
                                        // copy the whole buffer in one pass.
                                        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                                                Bitmap.Config.ARGB_8888);
                                        bitmap.copyPixelsFromBuffer(buffer);
                                        // Cropping back to the true width drops the padding
                                        // columns, giving 1080 by height in the example.
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                                        screenshotBusy = false;
                                        // The image is closed as soon as its pixels are copied,
                                        // which frees the reader's single slot for the next frame.
                                        image.close();
                                        if (bitmap != null) {
                                            File fileImage = null;
                                            try {
                                                fileImage = new File(screenshotPath);
                                                if (!fileImage.exists()) {
                                                    fileImage.createNewFile();
                                                }
                                                // try-with-resources closes the stream even if
                                                // compress or flush throws.
                                                try (FileOutputStream out = new FileOutputStream(fileImage)) {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                                                    out.flush();
                                                }
                                                // 通知图库更新
                                                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                media.setData(Uri.fromFile(fileImage));
                                                // The system scanner broadcast lets media apps index
                                                // the file, and the local ACTION_REFRESH_IMAGE
                                                // broadcast notifies in-app receivers registered for
                                                // it.
                                                sendBroadcast(media);
                                                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("ACTION_REFRESH_IMAGE"));
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                                // On a write failure the partial file is deleted and
                                                // false is returned, which the subscriber turns into
                                                // the failure toast.
                                                fileImage.delete();
                                                return false;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                fileImage.delete();
                                                return false;
                                            }
                                        }
                                        LogUtils.i("End to screenshot");
                                        return true;
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Runs on the main thread for any exception thrown in the
                                        // map step and shows the failure toast.
                                        ToastUtils.showShort(getString(2131820867));
                                    }
                                })
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean saved) throws Exception {
                                        // The subscription is disposed once the result is shown,
                                        // so the next capture starts a fresh one.
                                        ToastUtils.showShort(getString(saved ? 2131820868 : 2131820867));
                                        disposeScreenshotTask();
                                    }
                                });
                    } else {
                        ToastUtils.showShort(getString(2131820867));
                    }
                } else {
                    ToastUtils.showShort(getString(2131820867));
                }
            }
        });
    }

    /**
     * Start elapsed time timer.
     */
    private void startElapsedTimer() {
        // Each tick posts message 999, the only what value ElapsedTimeHandler acts on; 1000 is
        // passed to RepeatingTimer along with the task.
        elapsedTimeTimer = new RepeatingTimer(new TimerTask() {
            @Override
            public void run() {
                elapsedTimeHandler.sendEmptyMessage(999);
            }
        }, 1000);

        if (elapsedTimeHandler != null) {
            // Backdating the base by elapsedMillis makes the handler show the total of all
            // segments. Example: after 65000 ms of earlier segments, a tick 10 s after resuming
            // shows formatElapsedTime(75), that is 01:15.
            elapsedTimeHandler.setBaseTimeMillis(System.currentTimeMillis() - elapsedMillis);
        }
        elapsedTimeTimer.start();
    }

    /**
     * Stop recording.
     */
    private void stopRecording() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast only below API level S; the same check guards
        // it in every action handler.
        if (!isAtLeastS()) {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }

        // stopCapture runs first and, through stopMediaRecorder, leaves recordStatus at UnStart;
        // the next line replaces it with Stop, so the UI, floating control and binder all see
        // Stop.
        stopCapture();
        updateStatus(RecordStatus.Stop);
        uiController.updateStatus(recordStatus);
        if (floatingBound) {
            floatingService.updateStatus(recordStatus);
        }
        if (recorderBinder != null) {
            recorderBinder.onRecordingStopped();
        }
        // Notifies in-app receivers registered for ACTION_REFRESH_VIDEO; this is sent even when
        // stopCapture returned early because no display existed.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("ACTION_REFRESH_VIDEO"));
    }

    /**
     * Stop capture.
     */
    private void stopCapture() {
        // Timers are cancelled before the null check, so ticks stop even when there is no
        // recording to finish.
        cancelTimers();

        // A null display means no recording was started or it was already stopped, so there is
        // no recorder to stop.
        if (virtualDisplay == null) {
            Log.d("SCREENRECORDER_LOG", "Virtual display is null. Screen sharing already stopped");
            return;
        }
        stopMediaRecorder();
    }

    /**
     * Cancel timers.
     */
    private void cancelTimers() {
        if (elapsedTimeHandler != null) {
            // Queued 999 messages are removed as well, so a tick already posted cannot update the
            // time after a pause or stop.
            elapsedTimeHandler.removeCallbacksAndMessages(null);
        }
        if (elapsedTimeTimer != null) {
            elapsedTimeTimer.stop();
        }

    }

    /**
     * Compute aspect ratio float.
     *
     * @param metrics the metrics
     * @return the float
     */
    private float computeAspectRatio(DisplayMetrics metrics) {
        float displayRatio;

        // Always divides the longer side by the shorter, so the ratio is at least 1 in either
        // orientation. Example: 1080 by 1920 gives 1920 / 1080 = 1.778.
        if (metrics.widthPixels > metrics.heightPixels) {
            displayRatio = metrics.widthPixels / (float) metrics.heightPixels;
        } else {
            displayRatio = metrics.heightPixels / (float) metrics.widthPixels;
        }

        return displayRatio;
    }

    /**
     * Compute video height int.
     *
     * @param width        the width
     * @param displayRatio the display ratio
     * @return the int
     */
    private int computeVideoHeight(int width, float displayRatio) {
        // This returns the height that matches the given width. For
        // example, width 480 with a ratio of 2.222 gives 1066.
        int correspondingHeight = (int) (width * displayRatio);
        LogUtils.d("Calculated width=" + correspondingHeight);
        LogUtils.d("Aspect ratio: " + displayRatio);
        // Any height of 16 or more is rounded down to a multiple of 16, and one already on a
        // multiple stays the same. Example: 1066 becomes 66 * 16 = 1056.
        if (correspondingHeight / 16 != 0) {
            LogUtils.d(correspondingHeight + " not divisible by 16");
            correspondingHeight = (correspondingHeight / 16) * 16;
            LogUtils.d("Maximum possible height is " + correspondingHeight);
        }
        return correspondingHeight;
    }

    /**
     * Update recording status.
     *
     * @param status the status
     */
    private void updateStatus(RecordStatus status) {
        // Only the UI controller is told here; callers tell the floating control and the binder
        // themselves where needed.
        recordStatus = status;
        uiController.updateStatus(recordStatus);
    }

    /**
     * Set the video dimensions to the configured orientation.
     *
     * @param videoSize the video size
     */
    private void applyVideoSize(int[] videoSize) {
        // Each int goes to a String and back through Integer.parseInt, so the values reach the
        // fields unchanged.
        String[] videoSizeStr = new String[videoSize.length];
        int videoSizeLen = videoSize.length;
        for (int i = 0; i < videoSizeLen; i++) {
            videoSizeStr[i] = String.valueOf(videoSize[i]);
        }
        // The stored orientation chooses the mapping: portrait keeps [width, height] and landscape
        // swaps them, so 480 and 1056 give a 1056 by 480 video. Any other value matches no case,
        // and this method leaves both fields as they were.
        String orientation = SPUtils.getInstance()
                .getString(getString(2131820760), "portrait");
        switch (orientation) {
            case "portrait":
                videoWidth = Integer.parseInt(videoSizeStr[0]);
                videoHeight = Integer.parseInt(videoSizeStr[1]);
                break;
            case "landscape":
                videoHeight = Integer.parseInt(videoSizeStr[0]);
                videoWidth = Integer.parseInt(videoSizeStr[1]);
                break;
        }

        LogUtils.d("Width: " + videoWidth + ",Height:" + videoHeight);
    }

    /**
     * Handle project intent.
     *
     * @param intent the intent
     * @return whether a media projection is available
     */
    private boolean handleProjectionIntent(Intent intent) {
        //Get intent data
        Intent launchData = intent.getParcelableExtra("recorder_intent_data");
        // A missing result code reads as -1.
        int resultCode = intent.getIntExtra("recorder_intent_result", -1);

        // An existing projection is reused and the intent's extras are ignored, so consent is
        // needed only while mediaProjection is null.
        if (mediaProjection != null) {
            return true;
        } else if (launchData != null) {
            // Status is reset to UnStart only when a new projection is created.
            updateStatus(RecordStatus.UnStart);

            //Register listener for changes to projection state
            projectionCallback = new RecordingStopCallback();

            //Get media projection instance
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The consent result code and data become a projection here; this branch runs only
            // when the intent carries the recorder_intent_data extra.
            mediaProjection = mediaProjectionManager
                    .getMediaProjection(resultCode, launchData);
            mediaProjection.registerCallback(projectionCallback, null);
            return true;
        } else {
            // false tells the caller to ask for consent through the binder instead.
            return false;
        }
    }

    /**
     * Init components.
     */
    private void initComponents() {
        PreferenceManager.getDefaultSharedPreferences(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        uiController = new RecordUiController(getApplicationContext(), this);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so ticks are handled there.
        elapsedTimeHandler = new ElapsedTimeHandler();
        // Full screen size for the screenshot display, read once when the service is created.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        floatingEnabled = SPUtils.getInstance().getBoolean(getString(2131820799),
                false);
        // When floating control is enabled, the floating service is both started and bound.
        // floatingBound becomes true only later, in onServiceConnected, and any exception here is
        // only logged.
        if (floatingEnabled) {
            try {
                Intent iFloatingService = new Intent(this, FloatingControlService.class);
                startService(iFloatingService);
                bindService(iFloatingService, floatingConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("Floating control service occurred exception.");
            }

        } else {
            floatingBound = false;
        }
    }


    /**
     * Configure media recorder.
     */
    private void configureRecorder() {

        try {
            // Audio settings come from stored values, defaulting to 256000 bit/s, 48000 Hz and 1
            // channel, and are applied only when an audio source is chosen.
            int bitRate = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_BITRATE", 256000);
            int sampleRate = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_SIMPLE_RATE", 48000);
            int channel = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_CHANNEL", 1);
            boolean encode = false;
            // audioSourceMode picks the source: 1 the microphone, 2 the default source, 3 remote
            // submix. Any other value, including the 0 set when RECORD_AUDIO is missing, records
            // video only.
            switch (audioSourceMode) {
                case "1": //mic
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setAudioEncodingBitRate(bitRate);
                    mediaRecorder.setAudioSamplingRate(sampleRate);
                    mediaRecorder.setAudioChannels(channel);
                    mediaRecorder.setMaxDuration(-1);
                    encode = true;
                    break;
                case "2":
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                    mediaRecorder.setAudioEncodingBitRate(bitRate);
                    mediaRecorder.setAudioSamplingRate(sampleRate);
                    mediaRecorder.setAudioChannels(channel);
                    Log.d("SCREENRECORDER_LOG", "bit rate: " + bitRate + " sampling: " + sampleRate
                            + " channel" + channel);
                    encode = true;
                    break;
                case "3":
                    // This parameter string is passed to AudioManager before remote submix is
                    // selected; stopMediaRecorder sets the same key to 0.
                    audioManager.setParameters("screenRecordAudioSource=8");
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.REMOTE_SUBMIX);
                    mediaRecorder.setAudioEncodingBitRate(bitRate);
                    mediaRecorder.setAudioSamplingRate(sampleRate);
                    mediaRecorder.setAudioChannels(channel);
                    encode = true;
                    break;
                default: //no audio
                    break;
            }


            // The order follows MediaRecorder's required sequence: sources first, then output
            // format, then file, size and encoders, and prepare last.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoFilePath);
            mediaRecorder.setVideoSize(videoWidth, videoHeight);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            //set the maximum size to the available storage space
            mediaRecorder.setMaxFileSize(getAvailableStorage());

            // encode is true only in the three audio cases, so an audio encoder is set only when
            // an audio source was set above.
            if (encode) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }

            // The stored value is in megabits per second. Example: the default 5 gives 5 * 1024 *
            // 1024 = 5242880 bit/s.
            mediaRecorder.setVideoEncodingBitRate(videoBitrateMb * 1024 * 1024);

            // frameRate comes from the stored string, 30 by default.
            mediaRecorder.setVideoFrameRate(frameRate);

            // If prepare throws an IOException, it is only logged. The recorder's getSurface() then
            // throws the IllegalStateException that startRecording handles.
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Gets available storage space.
     *
     * @return the available storage space in bytes
     */
    private long getAvailableStorage() {
        //Check available storage
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getParent();
        // Free bytes on the volume holding the parent of the app's Movies directory;
        // configureRecorder uses this as the recorder's maximum file size.
        long freeBytes = new StatFs(path).getAvailableBytes();
        // Integer division, for the log only. Example: 12500000000 bytes logs 12.
        Log.d("SCREENRECORDER_LOG", "Free space in GB: " + freeBytes / 1000000000);

        return freeBytes;
    }

    /**
     * Is at least s boolean.
     *
     * @return the boolean
     */
    private boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Gets video size.
     *
     * @return the video size
     */
    private int[] prepareVideoSize() {
        //Get screen metrics
        DisplayMetrics metrics = new DisplayMetrics();
        // The window manager is also kept in the field; the real metrics include system bars, and
        // their densityDpi is kept for the record display.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        densityDpi = metrics.densityDpi;
        // The stored size becomes videoWidth, 480 by default, and the other side is derived from
        // the screen ratio.
        String videoSize = SPUtils.getInstance().getString(getString(2131820851), "480");
        videoWidth = Integer.parseInt(videoSize);
        //Compute aspect ratio
        float displayRatio = computeAspectRatio(metrics);
        //Compute width and height
        int videoHeight = computeVideoHeight(videoWidth, displayRatio);
        // videoWidth is also written to the field, while the height is a local that reaches the
        // field only through applyVideoSize.
        return new int[]{videoWidth, videoHeight};
    }

    /**
     * Has audio permission boolean.
     *
     * @return the boolean
     */
    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, audioPermissions);
    }

    /**
     * Has capture permission boolean.
     *
     * @return the boolean
     */
    private boolean hasStoragePermission() {
        // Below API level 33 the write-storage permission is checked; from 33 on the three media
        // read permissions are checked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(this, storagePermissions);
        } else {
            return EasyPermissions.hasPermissions(this, mediaPermissions);
        }

    }

    /**
     * Scan recorded file.
     */
    private void scanRecordedFile() {
        //Update gallery with new recording
        ArrayList<String> path = new ArrayList<>();
        // Only the current video path is scanned.
        path.add(videoFilePath);
        String[] paths = new String[path.size()];
        path.toArray(paths);
        MediaScannerConnection.scanFile(Utils.getApp(), paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("SCREENRECORDER_LOG", "SCAN COMPLETED: " + path);
                        // The toast is posted through toastHandler so it runs on the main looper
                        // whatever thread delivers the callback, and stopSelf is called once
                        // scanning finishes.
                        toastHandler.obtainMessage().sendToTarget();
                        stopSelf();

                    }
                });

    }


    /**
     * Logs when the media projection stops.
     */
    private class RecordingStopCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Log.v("SCREENRECORDER_LOG", "Recording Stopped");
        }
    }

    /**
     * Update elapsed recording time in UI.
     */
    private class ElapsedTimeHandler extends Handler {

        /**
         * Wall-clock time from which the total is counted; startElapsedTimer sets it to now minus
         * elapsedMillis, so pauses are left out.
         */
        private long baseTimeMillis;

        public void setBaseTimeMillis(long millis) {
            this.baseTimeMillis = millis;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 999 is handled, and only while segmentStartMillis is positive, so ticks
            // after stopMediaRecorder resets it to 0 are dropped.
            if (msg.what == 999) {
                if (segmentStartMillis > 0) {
                    String elapsedTime = DateUtils.formatElapsedTime(
                            (System.currentTimeMillis() - baseTimeMillis) / 1000);
                    if (recorderBinder != null) {
                        // formatElapsedTime works in whole seconds, and the text is sent only when
                        // a binder exists.
                        recorderBinder.onTimeChanged(elapsedTime);
                    }
                }
            }
        }
    }

    /**
     * Stop media recorder.
     */
    private void stopMediaRecorder() {
        // The audio parameter is reset first, whatever audio mode was used.
        audioManager.setParameters("screenRecordAudioSource=0");
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; the
            // file is then deleted and an error toast shown instead of a scan.
            mediaRecorder.stop();
            scanRecordedFile();
            Log.i("SCREENRECORDER_LOG", "MediaProjection Stopped");
        } catch (RuntimeException e) {
            Log.e("SCREENRECORDER_LOG", "Fatal exception! Destroying media projection failed." + "\n"
                    + e.getMessage());
            boolean isDeleted = (new File(videoFilePath)).delete();
            if (isDeleted) {
                Log.d("SCREENRECORDER_LOG", "Corrupted file delete successful");
            }
            ToastUtils.showShort(getString(2131820669));
        } finally {
            // The finally block releases the display and the recorder on both paths and asks the
            // service to stop.
            virtualDisplay.release();
            virtualDisplay = null;
            mediaRecorder.release();
            stopSelf();
        }
        // Timing is cleared so the next recording starts from zero; recordStatus is set here
        // without telling the UI.
        segmentStartMillis = 0;
        elapsedMillis = 0;
        recordStatus = RecordStatus.UnStart;
    }


    /**
     * Gets background handler.
     *
     * @return the background handler
     */
    private Handler getBackgroundHandler() {
        // The thread is created once at background priority and its handler reused for each reader
        // callback; onDestroy quits its looper.
        if (backgroundHandler == null) {
            HandlerThread imageHandlerThread
                    = new HandlerThread("BACKGROUND_IMAGE_HANDLER_NAME",
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);
            imageHandlerThread.start();
            backgroundHandler = new Handler(imageHandlerThread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * Create timestamp string.
     *
     * @return the string
     */
    private String createTimestamp() {
        //Get date and time so we can name the file accordingly
        Date c = Calendar.getInstance().getTime();
        // Names have one-second resolution in year_month_day_hour_minute_second order, so two
        // files made in the same second get the same name.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return df.format(c);
    }

    /**
     * Bind floating service.
     */
    private void bindFloatingService() {

        // The setting is read again on each call; the service is bound only when enabled and not
        // already bound, and floatingBound is set later in onServiceConnected.
        floatingEnabled = SPUtils.getInstance().getBoolean(getString(2131820799),
                false);
        if (floatingEnabled && !floatingBound) {
            //Bind to floating view service for listening to click events
            Intent iFloatingService = new Intent(this, FloatingControlService.class);
            startService(iFloatingService);
            bindService(iFloatingService, floatingConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbind the floating service connection.
     */
    private void unbindFloatingService() {

        floatingEnabled = SPUtils.getInstance().getBoolean(getString(2131820799),
                false);
        // Unbinding happens only while the floating service is running and bound; errors from
        // unbindService are only logged.
        if (ServiceUtils.isServiceRunning(FloatingControlService.class.getName())
                && floatingBound) {
            try {
                unbindService(floatingConnection);
                floatingBound = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("SCREENRECORDER_LOG", "Unbinding connection service");
        }


    }


    /**
     * Disposes the subscription for screenshot task
     */
    private void disposeScreenshotTask() {
        try {
            // Any exception from dispose is caught and logged.
            screenshotSubscription.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Create ImageReader for screen shot
     *
     * @return the image reader
     */
    private ImageReader createImageReader() {
        // The flag is cleared with each new reader, so a frame must arrive on this reader before a
        // capture can succeed.
        imageAvailable = false;
        Point point = new Point();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(point);
        imageReader =
                ImageReader.newInstance(point.x, point.y, PixelFormat.RGBA_8888, 1);
        // The listener only raises imageAvailable, and startScreenshot takes frames later; it runs
        // on the handler from getBackgroundHandler.
        imageReader.setOnImageAvailableListener(
                new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        imageAvailable = true;
                        LogUtils.i("image available");

                    }
                }, getBackgroundHandler());
        return imageReader;
    }


    /**
     * Create virtual display for record video
     *
     * @return the virtual display
     */
    private VirtualDisplay createRecordDisplay() {
        // Sized to the video with the density from prepareVideoSize and drawing into the
        // recorder's surface, so it needs a prepared recorder and an existing projection.
        return mediaProjection.createVirtualDisplay("xiaoluping_virtual_display",
                videoWidth, videoHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
    }

    /**
     * Create virtual display for screenshot
     *
     * @return the virtual display
     */
    private VirtualDisplay createScreenshotDisplay() {
        // Sized to the full screen read in initComponents, with the reader's surface as target;
        // both displays use the same name.
        return mediaProjection.createVirtualDisplay("xiaoluping_virtual_display",
                screenWidth, screenHeight, ScreenUtils.getScreenDensityDpi(),
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    /**
     * Refresh the enable floating control setting
     */
    public void refreshFloatingSetting() {
        floatingEnabled = SPUtils.getInstance().getBoolean(getString(2131820799),
                false);
    }


    /**
     * Prepare screen shot path
     */
    public void prepareScreenshotPath() {
        // The floating setting is read again first; the directory is created only while external
        // storage is mounted.
        refreshFloatingSetting();
        String screenshotDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + StoragePaths.imagesSuffix;
        File screenshotDirectory = new File(screenshotDir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!screenshotDirectory.isDirectory()) {
                screenshotDirectory.mkdirs();
            }
        }
        // The file name is the directory string plus the timestamp and .PNG.
        screenshotPath = screenshotDir + createTimestamp() + ".PNG";
    }

    /**
     * Prepare record video saved path
     */
    public void prepareVideoFile() {
        //Initialize file path for recording
        refreshFloatingSetting();
        // Sizes come first: prepareVideoSize sets the width and density, and applyVideoSize
        // applies the stored orientation.
        applyVideoSize(prepareVideoSize());
        // Stored values are strings parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException.
        frameRate = Integer.valueOf(SPUtils.getInstance().getString(getString(2131820674), "30"));
        videoBitrateMb = Integer
                .valueOf(SPUtils.getInstance().getString(getString(2131820619), "5"));
        audioSourceMode = SPUtils.getInstance().getString(getString(2131820616), "0");

        // Without RECORD_AUDIO the mode falls back to 0, which configureRecorder treats as video
        // only.
        if (!hasAudioPermission()) {
            audioSourceMode = "0";
        }

        String vDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                + StoragePaths.videosSuffix;
        File vDirectory = new File(vDir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!vDirectory.isDirectory()) {
                vDirectory.mkdirs();
            }
        }
        // The same path is used later for the recorder output, the media scan and the deletion of
        // a failed file.
        videoFilePath = vDir + createTimestamp() + ".mp4";

        //Create the video file
        File file = new File(videoFilePath);
        try {
            // An existing file with the same name is left as is; if creation fails, the file is
            // deleted and marked for deletion on exit.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (file.delete()) {
                file.deleteOnExit();
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new ControlBinder wrapping this service is made on each bind and replaces the field
        // that the state changes report to.
        recorderBinder = new ControlBinder(this);
        return recorderBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    @Override
    public void onDestroy() {
        Log.d("SCREENRECORDER_LOG", "Recorder service destroyed");
        // Teardown order: timers, UI controller, projection and its callback, reader, screenshot
        // display, background looper, then the floating binding.
        cancelTimers();
        if (uiController != null) uiController.release();
        //Close mediaProjection
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (imageReader != null) {
            imageReader.close();
        }

        if (screenshotDisplay != null) {
            screenshotDisplay.release();
        }

        if (backgroundHandler != null) {
            // quitSafely lets reader messages already queued finish before the looper ends.
            backgroundHandler.getLooper().quitSafely();
        }

        //Unbind from the floating view
        if (floatingBound) {
            try {
                // The floating service is unbound only when no session is active.
                if (!isSessionActive()) {
                    unbindService(floatingConnection);
                    floatingBound = false;
                    stopSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("SCREENRECORDER_LOG", "Unbinding connection service");
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null || intent.getAction() == null) {
            // A null intent or action changes nothing and keeps the service sticky.
            return START_STICKY;
        }
        switch (intent.getAction()) {
            case "com.nordaza.record.screen.services.action.session":
                // Only stores the projection from the consent extras, without recording.
                handleProjectionIntent(intent);
                return START_STICKY;

            case "com.nordaza.record.screen.services.action.startrecording":
                if (!isAtLeastS()) {
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }

                // A start request during an active session is refused with a toast.
                if (isSessionActive()) {
                    ToastUtils.showLong(2131820865);
                } else {
                    // Without a projection or consent data, the binder is asked to get consent,
                    // and the service is not restarted if killed.
                    if (!handleProjectionIntent(intent)) {
                        if (recorderBinder != null) {
                            recorderBinder.onRecordRequested();
                        }
                        return START_NOT_STICKY;
                    } else {
                        startRecording();
                    }
                }
                break;

            case "com.nordaza.record.screen.services.action.pauserecording":
                pauseRecording();
                break;

            case "com.nordaza.record.screen.services.action.resumerecording":
                resumeRecording();
                break;

            case "com.nordaza.record.screen.services.action.stoprecording":
                stopRecording();
                break;

            case "com.nordaza.record.screen.openfloatwindow":
                bindFloatingService();
                break;

            case "com.nordaza.record.screen.closefloatwindow":
                unbindFloatingService();
                break;

            case "com.nordaza.record.screen.services.action.screencapture":
                if (!isAtLeastS()) {
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }
                if (isSessionActive()) {
                    ToastUtils.showLong(2131820748);
                } else {
                    // Storage permission is checked before the projection, so the binder asks for
                    // it first.
                    if (!hasStoragePermission()) {
                        if (recorderBinder != null) {
                            recorderBinder.onStoragePermissionRequired();
                        }
                        return START_NOT_STICKY;
                    } else {
                        if (!handleProjectionIntent(intent)) {
                            if (recorderBinder != null) {
                                recorderBinder.onScreenshotRequested();
                            }
                            return START_NOT_STICKY;
                        }
                        // The dialog close is sent again only when the intent carries no extras at
                        // all.
                        if (intent.getExtras() == null && !isAtLeastS()) {
                            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                        }
                        // After startScreenshot this case falls through to default and returns
                        // START_STICKY.
                        startScreenshot();
                    }
                }

            default:

                return START_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        //Unbind from the floating view
        if (floatingBound) {
            try {
                if (!isSessionActive()) {
                    unbindService(floatingConnection);
                    floatingBound = false;
                    stopSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("SCREENRECORDER_LOG", "Unbinding connection service");
        }
        // Returning true makes the system call onRebind instead of onBind on a later bind.
        return true;
    }

    @Override
    public String getElapsedTime() {
        // The formatted time of completed segments only; the segment in progress is not counted.
        return DateUtils.formatElapsedTime(elapsedMillis / 1000);
    }

    @Override
    public void startForegroundNotification(int id, Notification notification) {
        // Delegates to startForeground with the id and notification supplied by the caller.
        startForeground(id, notification);
    }

    @Override
    public RecordStatus getRecordStatus() {
        return recordStatus;
    }

    @Override
    public boolean hasProjection() {
        // This is true as soon as a projection has been obtained, even before recording starts and
        // after it stops, until onDestroy or a failed start clears it.
        return mediaProjection != null;
    }

    @Override
    public boolean isSessionActive() {
        // True for every active state. Start and capture requests are refused for as long as a
        // session is running.
        return RecordStatus.Recording == recordStatus
                || RecordStatus.Pause == recordStatus
                || RecordStatus.Resume == recordStatus;
    }


    /**
     * The Floating connection.
     */
    private ServiceConnection floatingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            //Service bound
            FloatingControlService.LocalBinder binder = (FloatingControlService.LocalBinder) service;
            // The binder is cast to FloatingControlService.LocalBinder; floatingBound is set only
            // here, once the connection is up.
            floatingService = binder.getService();
            floatingBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // On disconnect both fields are cleared, so the status updates guarded by
            // floatingBound stop.
            floatingService = null;
            floatingBound = false;
        }
    };

    @TargetApi(Build.VERSION_CODES.N)
    private void pauseRecording() {
        if (!isAtLeastS()) {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        ToastUtils.showLong(2131820860);
        // MediaRecorder.pause and resume exist from API level N, the level the TargetApi
        // annotation names.
        mediaRecorder.pause();
        // The finished segment is added to the total. Example: a segment started at 1000 ms and
        // paused at 31000 ms adds 30000.
        elapsedMillis += System.currentTimeMillis() - segmentStartMillis;
        // Timers are cancelled after the total is updated, so the shown time holds still while
        // paused.
        cancelTimers();
        updateStatus(RecordStatus.Pause);
        if (floatingBound) {
            floatingService.updateStatus(recordStatus);
        }
        if (recorderBinder != null) {
            recorderBinder.onRecordingPaused();
        }

    }

    @TargetApi(Build.VERSION_CODES.N)
    private void resumeRecording() {
        if (!isAtLeastS()) {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        mediaRecorder.resume();
        ToastUtils.showLong(2131820862);
        // A new segment starts now, and startElapsedTimer then backdates the handler's base by
        // elapsedMillis.
        segmentStartMillis = System.currentTimeMillis();
        startElapsedTimer();
        // Resume counts as active in isSessionActive, just like Recording.
        updateStatus(RecordStatus.Resume);

        if (floatingBound) {
            floatingService.updateStatus(recordStatus);
        }
        if (recorderBinder != null) {
            recorderBinder.onRecordingResumed();
        }

    }
}
