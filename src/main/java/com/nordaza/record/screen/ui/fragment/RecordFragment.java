/*
 * Drives the recorder home screen. It binds to ScreenRecorderService, mirrors the service's
 * recording state through a ControlCallback, and turns taps into Intents whose actions tell the
 * service to start, stop, capture or open and close its floating window. Starting a recording or a
 * screenshot passes a fixed chain of checks: the service is bound, storage or media permission is
 * held, no session is active, and then either a projection already exists or a system capture
 * consent is requested. That consent's result arrives in onActivityResult and is forwarded to the
 * service along with pendingAction. Mic, orientation, floating-window and resolution choices are
 * kept in SPUtils preferences, and refreshUi redraws the toggles and quality list from them, while
 * login and membership limit which resolutions may be saved.
 */
package com.nordaza.record.screen.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.callback.ControlCallback;
import com.nordaza.record.screen.entity.Orientation;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.entity.ResolutionEntity;
import com.nordaza.record.screen.entity.SRAction;
import com.nordaza.record.screen.mvp.model.entity.QualityEntity;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.mvp.ui.activity.MemberMealsActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.services.ControlBinder;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.activity.WebViewHostActivity;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.nordaza.record.screen.utils.FloatWindowHelper;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.utils.SharePermissionUtils;
import com.nordaza.record.screen.ui.adapter.QualityAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * The fragment implements the click, EasyPermissions, countdown and quality-selection listener
 * interfaces itself, so every view listener, permission result and quality pick lands in a method
 * of this class.
 */
public class RecordFragment extends com.jess.arms.base.BaseFragment implements View.OnClickListener,
    pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks,
    CountdownTimer.CountDownListener<String>, QualityAdapter.OnQualitySelectedListener {

  private static final String LOG_TAG = RecordFragment.class.getSimpleName();
  /**
   * Request code 1101 is paired with this array in requestAudioPermission, and
   * onPermissionsGranted and onActivityResult check for that same code.
   */
  private static final String[] AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
  /**
   * Used only below API 33 (TIRAMISU); on newer systems MEDIA_PERMISSIONS takes its place in both
   * the check and the request, under request code 1100.
   */
  private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private static final String[] MEDIA_PERMISSIONS = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};

  private MediaProjectionManager projectionManager;
  /**
   * Stays null until onServiceConnected runs, because bindService is asynchronous. isRecording
   * guards against this, while most other callers rely on serviceBound.
   */
  private ControlBinder recorderService;
  /**
   * Set to true only in onServiceConnected and cleared in initViews and onDestroy. startRecording
   * and startScreenshot refuse with a toast while it is false.
   */
  private boolean serviceBound;
  private RecyclerView qualityList;
  private QualityAdapter qualityAdapter;
  private View rootView;
  private ImageButton orientationButton;
  private ImageButton stopButton;
  private TextView countdownText;
  private RelativeLayout recordingLayout;
  private View indicator;
  private ObjectAnimator blinkAnimator;
  private TextView hintText;
  private FloatWindowHelper overlayHelper;
  private CountdownTimer countdownTimer;
  private ImageView settingsButton;
  private ImageView faqButton;
  private ImageView micButton;
  private ImageView floatWindowButton;
  /**
   * Remembers which flow asked for the capture consent: RECORD from startRecording, CAPTURE from
   * startScreenshot. It stays null when the consent was prompted from onServiceConnected.
   * onActivityResult reads it to choose the service action and then resets it to null.
   */
  private SRAction pendingAction = null;
  private ServiceConnection serviceConnection =
      new ServiceConnection() {
        // Runs once the bind from bindRecorderService completes. It stores the binder, registers a
        // RecordCallback so later state changes reach this fragment, and then brings the views in
        // line with whatever state the service already holds, since recording may have started
        // before this fragment existed.
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
          serviceBound = true;
          recorderService = (ControlBinder) iBinder;
          recorderService.setListener(new RecordCallback());
          RecordStatus status = recorderService.getHandle().getRecordStatus();
          // Recording and Resume both show the blinking indicator and the stop button. Pause shows
          // the same layout without blinking and fills in the elapsed time, because no further
          // time ticks arrive while paused.
          if (status == RecordStatus.Recording || status == RecordStatus.Resume) {
            blinkAnimator.start();
            hintText.setVisibility(View.INVISIBLE);
            recordingLayout.setVisibility(View.VISIBLE);
            orientationButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
          } else if (status == RecordStatus.Pause) {
            blinkAnimator.cancel();
            hintText.setVisibility(View.INVISIBLE);
            recordingLayout.setVisibility(View.VISIBLE);
            orientationButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
            countdownText.setText(recorderService.getHandle().getElapsedTime());
          } else {
            orientationButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
          }
          // With neither a projection nor an active session, the capture consent is requested
          // right away. pendingAction is still null in this case, so onActivityResult sends the
          // plain session action rather than starting a recording.
          if (!recorderService.getHandle().hasProjection() &&
              !recorderService.getHandle().isSessionActive()) {
            showCaptureDialog();
          }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg) {
          LogUtils.e("RecorderService occurred exception");
        }
      };

  /**
   * EasyPermissions.hasPermissions is true only when every permission in the array is granted.
   * Here the array holds RECORD_AUDIO alone.
   */
  private boolean hasAudioPermission() {
    return pub.devrel.easypermissions.EasyPermissions
        .hasPermissions(getActivity(), AUDIO_PERMISSIONS);
  }

  /**
   * The arguments Bundle is empty. It is attached so the fragment can be recreated by the
   * framework through its no-argument constructor.
   */
  public static RecordFragment newInstance() {
    Bundle args = new Bundle();
    RecordFragment fragment = new RecordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds the resolution options from a string-array resource, capped at the device value from
   * ScreenUtils.getAppScreenWidth(). Entries above the cap are dropped. The cap itself is appended when absent, so the list
   * always holds at least one entry. Example: array 480,720,1080,1440 with cap 1200 gives
   * 480,720,1080,1200, and 1200 falls in the 1080–1439 tier. A non-numeric array entry makes
   * Integer.valueOf throw.
   */
  private void openFaq() {
    // Opens the help page in the in-app web view host; the page title and address are passed as
    // the KEY_TITLE and KEY_URL extras.
    Intent intent = new Intent(getActivity(), WebViewHostActivity.class);
    intent.putExtra("KEY_TITLE", "常见问题");
    intent.putExtra("KEY_URL", "http://www.screenrecorder.example/#/content/faq");
    startActivity(intent);
  }

  private void openSettings() {
    startActivity(new Intent(getActivity(), SettingsActivity.class));
  }

  /**
   * The EasyPermissions outcome comes back through onRequestPermissionsResult, which forwards it
   * to onPermissionsGranted or onPermissionsDenied with this request code.
   */
  private void requestAudioPermission() {
    pub.devrel.easypermissions.EasyPermissions
        .requestPermissions(this,
            getString(2131820848),
            1101,
            AUDIO_PERMISSIONS);
  }

  /**
   * Only the OK button is wired. It dismisses the dialog and launches the system screen-capture
   * consent under request code 1003, which onActivityResult answers by handing the granted data to
   * the service.
   */
  private void showCaptureDialog() {
    MessageDialog
        .show((androidx.appcompat.app.AppCompatActivity) getActivity(),
                getString(2131820746),
                getString(2131820745),
                getString(2131820648),
                getString(2131820642))
        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
          @Override
          public boolean onClick(BaseDialog baseDialog, View v) {
            baseDialog.doDismiss();
            startActivityForResult(projectionManager.createScreenCaptureIntent(),
                1003);
            return true;
          }
        });
  }

  /**
   * Asks for WRITE_EXTERNAL_STORAGE below API 33 and for the three READ_MEDIA permissions from API
   * 33 on, so the request matches what hasStoragePermission tests on the same device.
   */
  private void requestStoragePermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this, getString(2131820848), 1100, STORAGE_PERMISSIONS
            );
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this, getString(2131820848), 1100, MEDIA_PERMISSIONS
            );
        }
  }

  /**
   * The mic preference is the string "1" for on and "0" for off, read with a default of "0".
   * Turning the mic off never needs a permission. Turning it on happens immediately only when
   * RECORD_AUDIO is already held; otherwise the permission callbacks call turnAudioOn after the
   * grant.
   */
  private void toggleMic() {
    if ("1".equals(SPUtils.getInstance().getString(getString(2131820616), "0"))) {
      turnAudioOff();
    } else {
      if (hasAudioPermission()) {
        turnAudioOn();
      } else {
        requestAudioPermission();
      }
    }
  }

  /**
   * When the floating window is off and overlay permission is missing, the permission screen is
   * opened and the method returns before refreshUi, so the preference stays false. In every other
   * case the preference is changed and the service receives an open or close action, and then the
   * toggle icon is redrawn.
   */
  private void toggleFloatWindow() {
    if (!SPUtils.getInstance().getBoolean(getString(2131820799), false)) {
      if (!overlayHelper.hasPermission(getActivity().getApplicationContext())) {
        overlayHelper.requestPermission(getActivity());
        return;
      } else {
        SPUtils.getInstance().put(getString(2131820799), true);
        Intent serviceIntent =
            new Intent(getActivity().getApplicationContext(), ScreenRecorderService.class);
        serviceIntent.setAction("com.nordaza.record.screen.openfloatwindow");
        getActivity().startService(serviceIntent);
      }
    } else {
      Intent serviceIntent = new Intent(getActivity().getApplicationContext(),
          ScreenRecorderService.class);
      serviceIntent.setAction("com.nordaza.record.screen.closefloatwindow");
      getActivity().startService(serviceIntent);
      SPUtils.getInstance().put(getString(2131820799), false);
    }
    refreshUi();
  }

  /**
   * The preference holds the orientation string, with "portrait" as the default. Any stored value
   * other than the landscape string counts as portrait, so it flips to landscape. Each branch
   * redraws the orientation icon.
   */
  private void toggleOrientation() {
    String orientation = SPUtils.getInstance().getString(getString(2131820760), "portrait");
    if (Orientation.Landscape.getOrientation().equals(orientation)) {
      SPUtils.getInstance()
          .put(getString(2131820760), Orientation.Portrait.getOrientation());
      refreshUi();
    } else {
      SPUtils.getInstance()
          .put(getString(2131820760), Orientation.Landscape.getOrientation());
      refreshUi();
    }
  }

  /**
   * Redraws all three toggles and the quality list from preferences, so it is safe to call after
   * any preference change. It is called from initData, onResume, each toggle and the event-bus
   * subscribers.
   */
  private void refreshUi() {
    // currentOrientation only ever returns Portrait or Landscape, so exactly one of these two
    // icons is set.
    if (currentOrientation() == Orientation.Portrait) {
      orientationButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131230980));
    } else if (currentOrientation() == Orientation.Landscape) {
      orientationButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131230979));
    }
    // Mic settings
    if ("0".equals(SPUtils.getInstance().getString(getString(2131820616), "0"))) {
      micButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131623970));
    } else {
      micButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131623969));
    }
    // Float window settings
    if (SPUtils.getInstance().getBoolean(getString(2131820799), false) && overlayHelper
        .hasPermission(getActivity().getApplicationContext())) {
      floatWindowButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131623967));
    } else {
      floatWindowButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
              2131623968));
    }

        // A logged-out user always has the saved resolution reset to the first entry of the sorted
        // list, which is the smallest one, before the list is handed to the adapter. The adapter
        // therefore marks that lowest option as selected.
        if (!SessionManager.getInstance().isLoggedIn()) {
            SPUtils.getInstance().put(getString(2131820851),
                    String.valueOf(buildQualityList().get(0).getResolution()));
        }
        qualityAdapter.setQualities(buildQualityList());
  }

  /**
   * Must run before bindRecorderService and refreshUi, because the service callback and refreshUi
   * both use the views, animator, overlay helper and adapter that are created here.
   */
  private void initViews(View rootView) {
    orientationButton = (ImageButton) rootView.findViewById(R.id.buttonChange);
    stopButton = (ImageButton) rootView.findViewById(R.id.buttonStop);
    countdownText = (TextView) rootView.findViewById(R.id.textCountdown);
    indicator = rootView.findViewById(R.id.indicatorView);
    recordingLayout = (RelativeLayout) rootView.findViewById(R.id.recordingLayout);
    qualityList = (RecyclerView) rootView.findViewById(R.id.quality_list_v);
    hintText = (TextView) rootView.findViewById(R.id.textCountdownHint);
    settingsButton = (ImageView) rootView.findViewById(R.id.settings_view);
    faqButton = (ImageView) rootView.findViewById(R.id.faq_view);
    micButton = (ImageView) rootView.findViewById(R.id.mic_switch_view);
    floatWindowButton = (ImageView) rootView.findViewById(R.id.float_switch_view);

    orientationButton.setOnClickListener(this);
    stopButton.setOnClickListener(this);
    settingsButton.setOnClickListener(this);
    faqButton.setOnClickListener(this);
    micButton.setOnClickListener(this);
    floatWindowButton.setOnClickListener(this);
    // A short tap on this button starts the recording flow through onClick, while a long press
    // only flips the saved orientation.
    orientationButton.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        toggleOrientation();
        return true;
      }
    });
    // Animation - blink when recording
    blinkAnimator = ObjectAnimator.ofFloat(indicator, "alpha", 1f, 0f, 0.7f);
    blinkAnimator.setInterpolator(new AccelerateInterpolator());
    blinkAnimator.setDuration(1000);
    blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    blinkAnimator.setRepeatMode(ObjectAnimator.RESTART);

    // Media Projection
    projectionManager =
        (MediaProjectionManager) getActivity()
            .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

    // Countdown callback helper
    countdownTimer = new CountdownTimer();
    countdownTimer.setListener(this);
    serviceBound = false;

    // Floating widget helper
    overlayHelper = new FloatWindowHelper();

    // List of available resolutions
    List<ResolutionEntity> list = new ArrayList<>();
    ArrayList<QualityEntity> qualityList = buildQualityList();
    qualityAdapter = new QualityAdapter(this.getActivity(), qualityList);

    // The span count equals the number of quality options, so all of them fit in a single grid
    // row.
    GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), qualityList.size());
    this.qualityList.setLayoutManager(layoutManager);
    qualityAdapter.setListener(this);
    this.qualityList.setAdapter(qualityAdapter);
  }

  /**
   * EasyPermissions.hasPermissions requires every listed permission, so on API 33 and later all
   * three media permissions must be granted.
   */
  private boolean hasStoragePermission() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ? pub.devrel.easypermissions.EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMISSIONS)
            : pub.devrel.easypermissions.EasyPermissions.hasPermissions(getActivity(), MEDIA_PERMISSIONS);
  }

  /**
   * Called by the event bus for events posted with this tag; it simply redraws everything from the
   * current preferences.
   */
  @Subscriber(tag = "TAG_UPDATE_SR_CONFIG")
  private void updateConfigWithTag(String eventTag) {
    refreshUi();
  }

  /**
   * Refreshes only when no one is logged in. That makes refreshUi reset the saved resolution to
   * the lowest option after a logout.
   */
  @Subscriber(tag = "my_update_userinfo")
  private void updateUserWithTag(UserInfo userInfo) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            refreshUi();
        }
  }

  /**
   * BIND_AUTO_CREATE starts the service if it is not already running. The connection result
   * arrives later in serviceConnection, and onDestroy unbinds this same connection.
   */
  private void bindRecorderService() {
    Intent serviceIntent = new Intent(getActivity(), ScreenRecorderService.class);
    getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

  private void turnAudioOff() {
    SPUtils.getInstance().put(getString(2131820616), "0");
    refreshUi();
  }

  private void turnAudioOn() {
    SPUtils.getInstance().put(getString(2131820616), "1");
    refreshUi();
  }

  /**
   * Falls back to "portrait" when nothing is stored, and treats any value other than the landscape
   * string as portrait.
   */
  private Orientation currentOrientation() {
    String orientations = SPUtils.getInstance().getString(getString(2131820760), "portrait");
    if (Orientation.Landscape.getOrientation().equals(orientations)) {
      return Orientation.Landscape;
    } else {
      return Orientation.Portrait;
    }
  }

  /**
   * Turns the resolution string array into QualityEntity items, each carrying a tier name, the
   * resolution and a selected flag. The tier is chosen by half-open ranges, so 720 counts as the
   * second tier, not the first. Values below 480 or at 4320 and above share the last fallback
   * name.
   */
  private ArrayList<QualityEntity> buildQualityList() {
    ArrayList<ResolutionEntity> source = new ArrayList<>();
    ArrayList<QualityEntity> target = new ArrayList<>();
    int screenWidth = ScreenUtils.getAppScreenWidth();
    ArrayList<String> videoResolutions = new ArrayList<>(
            Arrays.asList(getResources().getStringArray(2130903055)));
    Iterator<String> iterator = videoResolutions.iterator();
    while (iterator.hasNext()) {
      // Integer.valueOf throws NumberFormatException on a non-numeric entry, so every array entry
      // has to be a plain integer.
      int resolution = Integer.valueOf(iterator.next()).intValue();
      if (resolution > screenWidth) {
        iterator.remove();
      }
    }
    if (!videoResolutions.contains(String.valueOf(screenWidth))) {
      videoResolutions.add(String.valueOf(screenWidth));
    }
    for (String videoResolution : videoResolutions) {
      ResolutionEntity entity = new ResolutionEntity();
      entity.setResolution(Integer.valueOf(videoResolution));
      if (entity.getResolution() >= 480 && entity.getResolution() < 720) {
        entity.setResolutionName(getString(2131820869));
        entity
            .setDescribe(getString(2131820869) + " (" + entity.getResolution()
                + "P)");
      } else if (entity.getResolution() >= 720 && entity.getResolution() < 1080) {
        entity.setResolutionName(getString(2131820675));
        entity
            .setDescribe(getString(2131820675) + " (" + entity.getResolution()
                + "P)");
      } else if (entity.getResolution() >= 1080 && entity.getResolution() < 1440) {
        entity.setResolutionName(getString(2131820670));
        entity
            .setDescribe(getString(2131820670) + " ("
                + entity.getResolution() + "P)");
      } else if (entity.getResolution() >= 1440 && entity.getResolution() < 2160) {
        entity.setResolutionName(getString(2131820836));
        entity
            .setDescribe(getString(2131820836) + " ("
                + entity.getResolution() + "P)");
      } else if (entity.getResolution() >= 2160 && entity.getResolution() < 4320) {
        entity.setResolutionName(getString(2131820957));
        entity
            .setDescribe(getString(2131820957) + " ("
                + entity.getResolution() + "P)");
      } else {
        entity.setResolutionName(getString(2131820842));
        entity
            .setDescribe(getString(2131820842) + " ("
                + entity.getResolution() + "P)");
      }
      source.add(entity);
    }
    // Sorts ascending by resolution, so index 0 is always the smallest option, which refreshUi
    // relies on.
    Collections.sort(source, new Comparator<ResolutionEntity>() {
      @Override
      public int compare(ResolutionEntity entity1, ResolutionEntity entity2) {
        return entity1.getResolution() > entity2.getResolution() ? 1 : -1;
      }
    });

    // The saved resolution defaults to "480". Every entry equal to it is marked selected, and if
    // the saved value is not in the list, nothing is selected at all.
    String current = SPUtils.getInstance().getString(getString(2131820851), "480");
    for (ResolutionEntity entity : source) {
      QualityEntity qualityEntity = new QualityEntity();
      if (entity.getResolution() == Integer.valueOf(current).intValue()) {
        qualityEntity.setSelected(true);
      }
      qualityEntity.setName(entity.getResolutionName());
      qualityEntity.setResolution(entity.getResolution());
      target.add(qualityEntity);
    }
    return target;
  }

  /**
   * Receives state changes from the bound service and mirrors them onto the views. Record and
   * screenshot requests coming from the service are routed through startRecording and
   * startScreenshot, so they pass the same permission and projection checks as taps do.
   */
  private class RecordCallback implements ControlCallback {

    @Override
    public void onTimeChanged(String timeFormat) {
      countdownText.setText(timeFormat);
    }

    @Override
    public void onRecordingStarted() {
      blinkAnimator.start();
      hintText.setVisibility(View.INVISIBLE);
      recordingLayout.setVisibility(View.VISIBLE);
      orientationButton.setVisibility(View.GONE);
      stopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordRequested() {
      startRecording();
    }

    @Override
    public void onRecordingResumed() {
      blinkAnimator.start();
      recordingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStoragePermissionRequired() {
      requestStoragePermission();
    }

    /**
     * cancel leaves alpha at whatever frame it stopped on; setting it to 1 keeps the indicator
     * fully visible while paused.
     */
    @Override
    public void onRecordingPaused() {
      blinkAnimator.cancel();
      indicator.setAlpha(1f);
      recordingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the idle layout: the hint and orientation button come back, and the timer text is
     * cleared so an old time is not shown on the next start.
     */
    @Override
    public void onRecordingStopped() {
      blinkAnimator.cancel();
      hintText.setVisibility(View.VISIBLE);
      recordingLayout.setVisibility(View.GONE);
      countdownText.setText("");
      orientationButton.setVisibility(View.VISIBLE);
      stopButton.setVisibility(View.GONE);
    }

    @Override
    public void onScreenshotRequested() {
      startScreenshot();
    }
  }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131492972, container, false);
        return rootView;
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {}

    /**
     * Called by the base fragment once the view exists. The order matters because refreshUi needs
     * the adapter and helpers that initViews creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initViews(rootView);
        bindRecorderService();
        refreshUi();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(LOG_TAG, "onRationaleAccepted:" + requestCode);
    }

    /**
     * A plain denial only logs. When a permission is permanently denied, EasyPermissions opens the
     * app settings dialog, whose return is handled in onActivityResult under
     * AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(LOG_TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle(2131820655);
            builder.setRationale(getString(2131820654));
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(LOG_TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Only the audio request code is acted on here. hasAudioPermission is checked again before
        // the mic is turned on, and the result is announced with a toast either way.
        if (requestCode == 1101) {
            if (hasAudioPermission()) {
                Toast.makeText(getActivity(), getString(2131820742), Toast.LENGTH_SHORT)
                        .show();
                turnAudioOn();
            } else {
                Toast.makeText(getActivity(), getString(2131820740), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(LOG_TAG, "onRationaleDenied:" + requestCode);
    }

    /**
     * Countdown ticks cause no UI change here; elapsed time reaches the screen through
     * RecordCallback.onTimeChanged instead.
     */
    @Override
    public void onTick(String millisUntilFinished, int mSecond) {

    }

    /**
     * Decides whether a tapped quality may be saved. The 480 to 719 tier is always saved. Any
     * resolution of 720 or more needs a login, and a logged-in user also needs membership.
     * Example: a logged-out tap on 1080 resets the adapter, shows a toast with the option's name
     * as the format argument, opens LogonActivity and returns without saving. A logged-out tap on
     * a value below 480 fails the inner check, so it falls through and is saved.
     */
    @Override
    public void onQualitySelected(QualityEntity quality) {
        if (quality.getResolution() >= 480 && quality.getResolution() < 720) {
            // 普通清晰度不收费
        } else if (!SessionManager.getInstance().isLoggedIn()) {
            // 未登录，不能选择高清以上分辨率
            if (quality.getResolution() >= 720) {
                // The reset is posted to the list rather than run at once, so selectDefault runs
                // after the current selection callback has returned.
                qualityList.post(new Runnable() {
                    @Override
                    public void run() {
                        qualityAdapter.selectDefault();
                    }
                });
                ToastUtils.showLong(getString(2131820749), quality.getName());
                com.blankj.utilcode.util.ActivityUtils.startActivity(getActivity(), LogonActivity.class);
                return;
            }
        } else if (!SessionManager.getInstance().isMember()) {
            // 非会员，不能选择高清以上分辨率
            ToastUtils.showLong(getString(2131820750), quality.getName());
            com.blankj.utilcode.util.ActivityUtils.startActivity(getActivity(), MemberMealsActivity.class);
            return;
        }
        SPUtils.getInstance().put(getString(2131820851), String.valueOf(quality.getResolution()));
    }

    /**
     * Handles three results. The app settings return re-checks storage permission. The 1003
     * capture consent either stops on cancel or starts the service with the consent data. The 1101
     * audio code repeats the grant handling of onPermissionsGranted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String intentAction = getActivity().getIntent().getAction();
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasStoragePermission()) {
                ToastUtils.showShort(getString(2131820737));
            } else {
                ToastUtils.showShort(getString(2131820736));
            }
        } else if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShort(getString(2131820743));
                return;
            }
            // The action compared here comes from the host activity's launch Intent, not from the
            // result. When it matches, the activity is finished and the consent data is not
            // forwarded to the service.
            if (intentAction != null && intentAction.equals(getString(2131820605))) {
                getActivity().finish();
                return;
            }
            // starting service with extras
            Intent serviceIntent = new Intent(getActivity(), ScreenRecorderService.class);
            serviceIntent.putExtra("recorder_intent_data", data);
            serviceIntent.putExtra("recorder_intent_result", resultCode);
            // The service action follows pendingAction: null sends the session action, RECORD
            // sends the start-recording action, and CAPTURE sends the screen-capture action. The
            // result code and data go along as extras in every case.
            if (pendingAction == null) {
                serviceIntent.setAction("com.nordaza.record.screen.services.action.session");
            } else {
                if (SRAction.RECORD == pendingAction) {
                    serviceIntent.setAction("com.nordaza.record.screen.services.action.startrecording");
                } else if (SRAction.CAPTURE == pendingAction) {
                    serviceIntent.setAction("com.nordaza.record.screen.services.action.screencapture");
                }
            }
            getActivity().startService(serviceIntent);
            // Cleared after every forwarded consent, so the next consent prompt started by
            // onServiceConnected falls back to the session action.
            pendingAction = null;
        } else if (requestCode == 1101) {
            if (hasAudioPermission()) {
                Toast.makeText(getActivity(), getString(2131820742), Toast.LENGTH_SHORT)
                        .show();
                turnAudioOn();
            } else {
                Toast.makeText(getActivity(), getString(2131820740), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonChange:
                startRecordingFlow();
                break;
            case R.id.buttonStop:
                // The stop action goes to the service only while a session is active; the stopped
                // layout is then applied later by RecordCallback.onRecordingStopped. Without a
                // session the buttons are reset here directly and a toast is shown.
                if (recorderService.getHandle().isSessionActive()) {
                    Intent serviceIntent =
                            new Intent(getActivity(), ScreenRecorderService.class);
                    serviceIntent.setAction("com.nordaza.record.screen.services.action.stoprecording");
                    getActivity().startService(serviceIntent);
                } else {
                    orientationButton.setVisibility(View.VISIBLE);
                    stopButton.setVisibility(View.GONE);
                    ToastUtils.showShort(getString(2131820739));
                }
                break;
            case R.id.settings_view:
                openSettings();
                break;
            case R.id.faq_view:
                openFaq();
                break;
            case R.id.mic_switch_view:
                toggleMic();
                break;
            case R.id.float_switch_view:
                toggleFloatWindow();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is cleared first so the service stops calling into views that are being torn
     * down. The connection is then unbound and set to null, so a second call skips the unbind.
     */
    @Override
    public void onDestroy() {
        blinkAnimator.cancel();

        if (recorderService != null) {
            recorderService.clearListener();
        }

        serviceBound = false;

        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }

        if (overlayHelper != null) {
            overlayHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd("screen_recorder");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions
                .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Refreshing on every resume picks up changes made elsewhere, such as settings, login state or
     * an overlay permission granted in system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart("screen_recorder");
        refreshUi();
    }

    /**
     * Returns false until the service is connected, and afterwards reports whether the service's
     * handle has an active session.
     */
    public boolean isRecording() {
        if (recorderService == null) {
            return false;
        } else {
            return recorderService.getHandle().isSessionActive();
        }
    }

    /**
     * Shows the dialog only while notifications are disabled for the app. OK opens the app's
     * details page in system settings in a new task, where notifications can be switched back on.
     */
    public void showNotificationDialog() {
        if (!androidx.core.app.NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            MessageDialog
                    .show((androidx.appcompat.app.AppCompatActivity) getActivity(),
                            getString(2131820650),
                            getString(2131820741),
                            getString(2131820648),
                            getString(2131820642))
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // 跳转到应用详情页，让用户打开通知权限
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                            }
                            startActivity(intent);
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Checks run in a fixed order: the service is bound, storage or media permission is held, no
     * session is active, and a projection is available. Without a projection there are two
     * outcomes: if SharePermissionUtils reports the permission as granted, the consent dialog is
     * shown with pendingAction set to RECORD; otherwise MainActivity is relaunched with the start
     * action. An existing projection sends the start action straight to the service.
     */
    public void startRecording() {
        if (!serviceBound) {
            ToastUtils
                    .showShort(getString(2131820744));
            return;
        } else {
            if (!hasStoragePermission()) {
                requestStoragePermission();
                return;
            } else if (!recorderService.getHandle().isSessionActive()) {
                if (!recorderService.getHandle().hasProjection()) {
                    if (SharePermissionUtils.isGranted(getActivity())) {
                        pendingAction = SRAction.RECORD;
                        showCaptureDialog();
                    } else {
                        Intent launchIntent = new Intent(getActivity(), MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.setAction("com.nordaza.record.screen.activity.start");
                        startActivity(launchIntent);
                    }
                } else {
                    Intent serviceIntent =
                            new Intent(getActivity(), ScreenRecorderService.class);
                    serviceIntent.setAction("com.nordaza.record.screen.services.action.startrecording");
                    getActivity().startService(serviceIntent);
                }
            } else {
                ToastUtils.showShort(getString(2131820747));
            }
        }
    }

    /**
     * While notifications are disabled, a stored counter limits how often the notification dialog
     * appears. A count of 0 shows the dialog, stores 1 and skips recording. Counts 1 to 9 are
     * incremented, and a count of 10 is reset to 0; both of those go on to record. Example:
     * attempts 1, 12 and 23 show the dialog, so it appears once every 11 attempts.
     */
    public void startRecordingFlow() {
        // 用户关闭通知栏权限
        if (!androidx.core.app.NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            int dismissNoticeTime = SPUtils.getInstance().getInt("SCREEN_RECORD_COUNT_UNDER_DISABLE_NOTIFICATION",
                    0);
            if (dismissNoticeTime == 0) {
                dismissNoticeTime++;
                SPUtils.getInstance().put("SCREEN_RECORD_COUNT_UNDER_DISABLE_NOTIFICATION", dismissNoticeTime);
                showNotificationDialog();
                return;
            } else {
                if (dismissNoticeTime >= 10) {
                    dismissNoticeTime = 0;
                    SPUtils.getInstance().put("SCREEN_RECORD_COUNT_UNDER_DISABLE_NOTIFICATION", dismissNoticeTime);
                } else {
                    dismissNoticeTime++;
                    SPUtils.getInstance().put("SCREEN_RECORD_COUNT_UNDER_DISABLE_NOTIFICATION", dismissNoticeTime);
                }
            }
        }
        startRecording();
    }

    /**
     * Mirrors startRecording: the same guard order is used, but with the CAPTURE pending action
     * and the screenshot launch action. When a projection already exists, it sends the capture
     * action and then moves the whole task to the background.
     */
    public void startScreenshot() {
        if (!serviceBound) {
            ToastUtils
                    .showShort(getString(2131820744));
            return;
        } else {
            if (!hasStoragePermission()) {
                requestStoragePermission();
                return;
            }
            if (!recorderService.getHandle().isSessionActive()) {
                if (!recorderService.getHandle().hasProjection()) {
                    if (SharePermissionUtils.isGranted(getActivity())) {
                        pendingAction = SRAction.CAPTURE;
                        showCaptureDialog();
                    } else {
                        Intent launchIntent = new Intent(getActivity(), MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.setAction("com.nordaza.record.screen.activity.screenshot");
                        startActivity(launchIntent);
                    }
                } else {
                    Intent serviceIntent =
                            new Intent(getActivity(), ScreenRecorderService.class);
                    serviceIntent.setAction("com.nordaza.record.screen.services.action.screencapture");
                    getActivity().startService(serviceIntent);
                    getActivity().moveTaskToBack(true);
                }
            } else {
                // A screenshot is refused while any session is active, so a capture cannot start
                // during a recording.
                ToastUtils.showShort(getString(2131820748));
            }
        }
    }
}
