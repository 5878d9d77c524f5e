/*
 * A settings screen that loads saved preferences through SPUtils into its widgets in initData and
 * writes them back as the user works the switches, dialogs and folder pickers. The presenter is
 * injected into mPresenter in setupActivityComponent. Account actions go to it, and it reports
 * back through the LogoutView methods such as logout, showLoading and hideLoading. The microphone
 * switch depends on EasyPermissions: the request made in toggleAudio ends in onPermissionsGranted
 * or onPermissionsDenied, which set both the switch and the stored flag. Event-bus subscribers
 * refresh the login label, and onDestroy posts a config-update event so that other components can
 * re-read what was changed here.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.b.StoragePaths;
import com.nordaza.record.screen.core.contract.LogoutView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.entity.LanguageType;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.presenter.SettingsPresenter;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.utils.ActionHelper;
import com.nordaza.record.screen.utils.FloatWindowHelper;
import com.nordaza.record.screen.utils.LanguageHelper;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.obsez.android.lib.filechooser.ChooserDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import lib.language.core.LocaleSwitcher;

public class SettingsActivity extends BaseActivity<SettingsPresenter>
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, LogoutView, VerifyCodeView {
    /**
     * The one permission behind the microphone switch; both hasAudioPermission and
     * requestAudioPermission use this same array.
     */
    private static final String audioPermissions[] =
            new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Created in initFloatMenu and used later by toggleFloatMenu, so initFloatMenu has to run
     * before any float-menu click is handled.
     */
    private FloatWindowHelper floatWindowHelper;

    /**
     * Menu labels in a fixed order: auto first, then languages 1 to 3. showLanguageMenu matches
     * the picked label against these same string resources, and its index is used to set the
     * displayed label.
     */
    private ArrayList<String> languageItems;

    @BindView(R.id.tv_language_value)
    TextView tvLanguage;

    @BindView(R.id.audio_switch)
    Switch audioSwitch;
    @BindView(R.id.float_menu)
    Switch floatMenu;
    @BindView(R.id.clear_storage_value)
    TextView tvCacheSize;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_image_path_value)
    TextView tvImagePath;
    @BindView(R.id.tv_video_path_value)
    TextView tvVideoPath;

    /**
     * Handles only the return from the system app-settings page that onPermissionsDenied opens
     * through AppSettingsDialog, and shows a toast saying whether microphone permission is now
     * granted.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the system app settings page
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasAudioPermission()) {
                Toast.makeText(this, "已开启麦克风权限", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "未开启麦克风权限, 请检查", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initAudioSwitch() {
        // The flag is stored as the string "0" or "1" by disableAudio and enableAudio. A missing
        // key reads as "0", so the switch starts off, and any value other than "0" counts as on.
        if ("0".equals(SPUtils.getInstance().getString(getString(R.string.audio_switch_key), "0"))) {
            audioSwitch.setChecked(false);
        } else {
            audioSwitch.setChecked(true);
        }
    }

    private void initFloatMenu() {
        floatWindowHelper = new FloatWindowHelper();
        // The switch shows on only when the saved preference is true and overlay permission is
        // held right now. If the permission was revoked since it was saved, the switch shows off
        // while the stored preference still reads true.
        if (SPUtils.getInstance().getBoolean(getString(R.string.key_float_window), false) &&
                floatWindowHelper.hasPermission(this)) {
            floatMenu.setChecked(true);
        } else {
            floatMenu.setChecked(false);
        }
    }

    private void initLanguage() {
        languageItems = new ArrayList<>();
        languageItems.add(
                getString(R.string.string_language_auto));
        languageItems.add(
                getString(R.string.string_language_1));
        languageItems.add(
                getString(R.string.string_language_2));
        languageItems.add(
                getString(R.string.string_language_3));
        // The shown label comes from LanguageHelper, not from languageItems, so it reflects the
        // language last saved there.
        tvLanguage.setText(LanguageHelper.getInstance().getLanguageName(this));
    }

    private void openAudioConfig() {
        startActivity(new Intent(this, AudioConfigActivity.class));
    }

    private void openFeedback() {
        ActionHelper.startFeedback(this, AppUtils.getAppPackageName());
    }

    private void openVideoConfig() {
        startActivity(new Intent(this, VideoConfigActivity.class));
    }

    /**
     * 1101 is the request code that comes back through onRequestPermissionsResult. The granted and
     * denied callbacks below do not check it, so they act on it as on any code.
     */
    private void requestAudioPermission() {
        EasyPermissions.requestPermissions(this,
                getString(R.string.string_request_permission_audio_settings),
                1101, audioPermissions);
    }

    /**
     * Folder picker for images. A selection is accepted only if it contains the image root; it is
     * then stored as a path relative to PathUtils.getExternalStoragePath().
     */
    private void chooseImageStorage() {
        ChooserDialog dialogFileOnly =
                new ChooserDialog(this,
                        R.style.FileChooserStyle);
        dialogFileOnly.withResources(R.string.string_setting_only_path,
                R.string.string_write_sdcard, R.string.string_cancel);
        dialogFileOnly.withOptionResources(R.string.options_create_folder, R.string.options_delete,
                R.string.new_folder_cancel,
                R.string.new_folder_ok);
        dialogFileOnly.disableTitle(false);
        // Limits the listing to directories and leaves hidden entries out, so only a folder can be
        // chosen.
        dialogFileOnly.withFilter(true, false);
        dialogFileOnly.displayPath(true);
        dialogFileOnly.enableOptions(true);
        dialogFileOnly.titleFollowsDir(true);
        dialogFileOnly.withStartFile(StoragePaths.getPicturesDirectory());
        dialogFileOnly.withChosenListener((path, file) -> {
            // This is a substring test on the chosen path. For example, if the pictures directory
            // is "/s/Pictures", then "/s/Pictures/Rec" is accepted, while "/s/DCIM" stores nothing
            // and shows the toast below.
            if (path.contains(StoragePaths.getPicturesDirectory())) {
                String relativePath = "";
                // Choosing PathUtils.getExternalStoragePath() itself stores an empty string. Otherwise the prefix is stripped:
                // if it returns "/a" and path is "/a/b/c", the stored value is "b/c".
                if (!PathUtils.getExternalStoragePath().equals(path)) {
                    relativePath = path.replace(PathUtils.getExternalStoragePath() + File.separator, "");
                }
                SPUtils.getInstance().put("KEY_EXTERNAL_IMAGE_STORAGE_PATH", relativePath);
                // The label is read back through StoragePaths rather than taken from relativePath,
                // so it shows the full path that StoragePaths builds from the key just saved.
                tvImagePath.setText(StoragePaths.getExternalImagePath());
            } else {
                ToastUtils.showLong("图片只能存放于" + StoragePaths.getPicturesDirectory() + File.separator + "目录及其子目录下");
            }
        });
        dialogFileOnly.show();
    }

    private void showLanguageMenu() {
        BottomMenu.show(this, languageItems, new OnMenuItemClickListener() {
            @Override
            public void onClick(String menuItem, int index) {
                // If no branch matches, reboot stays false and targetLanguage stays null, and that
                // null is what gets passed to LanguageHelper.setLanguage.
                boolean reboot = false;

                String targetLanguage = null;
                if (menuItem.equals(getString(R.string.string_language_auto))) {
                    // LocaleSwitcher's return value alone decides whether the app is relaunched
                    // below.
                    reboot = LocaleSwitcher.useSystemLanguage(SettingsActivity.this);
                    targetLanguage = LanguageType.AUTO.name();
                } else if (menuItem.equals(getString(R.string.string_language_1))) {
                    reboot = LocaleSwitcher.setAppLanguage(SettingsActivity.this, Locale.CHINA);
                    targetLanguage = LanguageType.SC.name();
                } else if (menuItem.equals(getString(R.string.string_language_2))) {
                    reboot = LocaleSwitcher.setAppLanguage(SettingsActivity.this, Locale.TAIWAN);
                    targetLanguage = LanguageType.TC.name();
                } else if (menuItem.equals(getString(R.string.string_language_3))) {
                    reboot = LocaleSwitcher.setAppLanguage(SettingsActivity.this, Locale.ENGLISH);
                    targetLanguage = LanguageType.EN.name();

                }
                LanguageHelper.getInstance().setLanguage(targetLanguage);
                // The index is valid for languageItems because BottomMenu was built from that same
                // list.
                tvLanguage.setText(languageItems.get(index));
                // finish() runs first so this screen is closed before AppUtils.relaunchApp() runs.
                if (reboot) {
                    finish();
                    AppUtils.relaunchApp();
                }

            }
        }).setTitle(getString(R.string.string_language_select))
                .setCancelButtonText(getString(R.string.string_cancel));
    }

    private void showUnregisterAccountDialog() {
        // The OK listener returns false, so the dialog closes as usual after the click. The cancel
        // button does nothing beyond closing it.
        MessageDialog.show(this, "是否注销？", "注销用户后将清除会员信息，请谨慎操作！",
                getString(R.string.string_confirm), getString(R.string.text_dialog_cancel))
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        mPresenter.unregisterAccount();
                        return false;
                    }
                });
    }

    /**
     * Works like chooseImageStorage, but uses the movies directory and saves to
     * KEY_EXTERNAL_VIDEO_STORAGE_PATH. Picking a folder outside the movies directory saves nothing
     * and shows a toast instead.
     */
    private void chooseVideoStorage() {
        ChooserDialog dialogFileOnly =
                new ChooserDialog(this,
                        R.style.FileChooserStyle);
        dialogFileOnly.withResources(R.string.string_setting_only_video_path,
                R.string.string_write_sdcard, R.string.string_cancel);
        dialogFileOnly.withOptionResources(R.string.options_create_folder, R.string.options_delete,
                R.string.new_folder_cancel,
                R.string.new_folder_ok);
        dialogFileOnly.disableTitle(false);
        dialogFileOnly.withFilter(true, false);
        dialogFileOnly.displayPath(true);
        dialogFileOnly.enableOptions(true);
        dialogFileOnly.titleFollowsDir(true);
        dialogFileOnly.withStartFile(StoragePaths.getMoviesDirectory());
        dialogFileOnly.withChosenListener((path, file) -> {
            if (path.contains(StoragePaths.getMoviesDirectory())) {
                String relativePath = "";
                // As with images, picking the external storage root itself stores an empty string
                // instead of a stripped relative path.
                if (!PathUtils.getExternalStoragePath().equals(path)) {
                    relativePath = path.replace(PathUtils.getExternalStoragePath() + File.separator, "");
                }
                SPUtils.getInstance().put("KEY_EXTERNAL_VIDEO_STORAGE_PATH", relativePath);
                tvVideoPath.setText(StoragePaths.getExternalVideoPath());
            } else {
                ToastUtils.showLong("视频只能存放于" + StoragePaths.getMoviesDirectory() + File.separator + "目录及其子目录下");
            }
        });
        dialogFileOnly.show();
    }

    /**
     * Called from initData, from both event-bus subscribers and from logout, so the label follows
     * the session state whenever any of them runs.
     */
    private void refreshLoginText() {
        if (SessionManager.getInstance().isLoggedIn()) {
            this.tvLogin.setText(getString(R.string.action_logout));
        } else {
            this.tvLogin.setText(getString(R.string.action_login));
        }
    }

    /**
     * The posted payload is ignored; only the tag matters, and any post under it refreshes the
     * login label.
     */
    @Subscriber(tag = "TAG_LOGOFF")
    private void logoffWithTag(String tag) {
        refreshLoginText();
    }

    /**
     * The ids listed here must match the switch cases below. An id in one list but not the other
     * either never reaches onClick or is never handled.
     */
    @OnClick({R.id.tv_language, R.id.audio_switch, R.id.float_menu, R.id.itemLogin,
            R.id.tv_bubble_size, R.id.itemFeedback, R.id.clear_storage, R.id.path_image_storage,
            R.id.path_video_storage, R.id.tv_logout, R.id.itemAudioConfig, R.id.itemVideoConfig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_language:
                showLanguageMenu();
                break;
            // On a Switch the checked state has already flipped by the time the click arrives, so
            // toggleAudio and toggleFloatMenu read the state the user just chose.
            case R.id.audio_switch:
                toggleAudio();
                break;
            case R.id.float_menu:
                toggleFloatMenu();
                break;
            case R.id.itemLogin:
                // When logged in, the presenter carries out the logout and later calls logout() on
                // this screen. When logged out, the login screen opens instead.
                if (SessionManager.getInstance().isLoggedIn()) {
                    mPresenter.logout();
                } else {
                    startActivity(new Intent(this, LogonActivity.class));
                }
                break;
            case R.id.tv_bubble_size:
                showBubbleSizeDialog();
                break;
            case R.id.itemFeedback:
                openFeedback();
                break;
            case R.id.clear_storage:
                confirmClearCache();
                break;
            case R.id.path_image_storage:
                chooseImageStorage();
                break;
            case R.id.path_video_storage:
                chooseVideoStorage();
                break;
            case R.id.tv_logout:
                showUnregisterAccountDialog();
                break;
            case R.id.itemAudioConfig:
                openAudioConfig();
                break;
            case R.id.itemVideoConfig:
                openVideoConfig();
                break;
            default:
        }
    }

    /**
     * Reacts to user-info updates only by refreshing the login label; the UserInfo argument is not
     * read.
     */
    @Subscriber(tag = "my_update_userinfo")
    private void updateUserWithTag(UserInfo user) {
        refreshLoginText();
    }

    /**
     * disableAudio and enableAudio always change the switch and the stored "0"/"1" flag together,
     * so the two stay in step.
     */
    private void disableAudio() {
        audioSwitch.setChecked(false);
        SPUtils.getInstance().put(getString(R.string.audio_switch_key), "0");
    }

    private void enableAudio() {
        audioSwitch.setChecked(true);
        SPUtils.getInstance().put(getString(R.string.audio_switch_key), "1");
    }

    /**
     * When the switch is turned on without permission, it stays checked while the request is
     * pending. The request then resolves to enableAudio in onPermissionsGranted or disableAudio in
     * onPermissionsDenied.
     */
    private void toggleAudio() {
        if (audioSwitch.isChecked()) {
            if (hasAudioPermission()) {
                enableAudio();
            } else {
                requestAudioPermission();
            }
        } else {
            disableAudio();
        }
    }

    /**
     * If the switch is turned on without overlay permission, the permission is requested and the
     * switch is unchecked, and the preference is left unchanged, so the user must tap again after
     * granting. With permission, true is saved and ScreenRecorderService gets the open action.
     * Turning it off sends the close action and saves false.
     */
    private void toggleFloatMenu() {
        if (floatMenu.isChecked()) {
            if (floatWindowHelper.hasPermission(this)) {
                floatMenu.setChecked(true);
                SPUtils.getInstance().put(getString(R.string.key_float_window), true);

                Intent serviceIntent = new Intent(this, ScreenRecorderService.class);
                serviceIntent.setAction("com.nordaza.record.screen.openfloatwindow");
                startService(serviceIntent);
            } else {
                floatWindowHelper.requestPermission(this);
                floatMenu.setChecked(false);
            }
        } else {
            floatMenu.setChecked(false);
            Intent serviceIntent = new Intent(this, ScreenRecorderService.class);
            serviceIntent.setAction("com.nordaza.record.screen.closefloatwindow");
            startService(serviceIntent);
            SPUtils.getInstance().put(getString(R.string.key_float_window), false);
        }
    }

    /**
     * The seek bar works in an offset from 20dp, so progress = size - 20. For example, a stored
     * "40" gives progress 20 and the label "40dp". Dragging to progress 35 shows "55dp", and
     * releasing saves "55".
     */
    private void showBubbleSizeDialog() {
        MessageDialog.show(this, getString(R.string.string_setting_bubble),
                getString(R.string.string_setting_bubble_notice),
                getString(R.string.text_dialog_ok))
                .setCustomView(R.layout.bubble_size_config, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog dialog, View view) {
                        //通过view即可获得自定义View对象
                        SeekBar seekBar = view.findViewById(R.id.seek_bar);
                        TextView textView = view.findViewById(R.id.tx_bubble_size);
                        ImageView bubbleImage = view.findViewById(R.id.bubble_image);

                        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleImage.getLayoutParams();
                        // The stored size must be a decimal integer string, because it is parsed
                        // with Integer.parseInt three times below. The default is "40".
                        String sizeConfig = SPUtils.getInstance().getString(SettingsActivity.this.getString(R.string.key_float_window_size), "40");
                        // the seek bar starts at a bubble size of 20dp
                        seekBar.setProgress(Integer.parseInt(sizeConfig) - 20);
                        seekBar.getThumb().setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.MULTIPLY);
                        textView.setText((Integer.parseInt(sizeConfig)) + "dp");

                        // SizeUtils converts the dp value to pixels. The bubble stays square
                        // because width and height get the same value.
                        params.width = SizeUtils.dp2px(Integer.parseInt(sizeConfig));
                        params.height = SizeUtils.dp2px(Integer.parseInt(sizeConfig));
                        bubbleImage.setLayoutParams(params);
                        bubbleImage.requestLayout();

                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // While dragging, only the label changes; the preview resize and
                                // the save wait until the thumb is released.
                                textView.setText((progress + 20) + "dp");
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                int progressConfig = seekBar.getProgress() + 20;
                                textView.setText((progressConfig) + "dp");
                                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleImage.getLayoutParams();
                                int sizeConfig = progressConfig;
                                params.width = SizeUtils.dp2px(sizeConfig);
                                params.height = SizeUtils.dp2px(sizeConfig);
                                bubbleImage.setLayoutParams(params);
                                bubbleImage.requestLayout();
                                // The size is saved as a string so that it matches the getString
                                // read above.
                                SPUtils.getInstance().put(SettingsActivity.this.getString(R.string.key_float_window_size), "" + sizeConfig);
                            }
                        });
                    }
                });
    }

    /**
     * Both paths are taken before the dialog opens. The Observable emits them in turn, deletes
     * each directory's contents on an IO thread, and calls refreshCacheSize on the main thread
     * once per path, ignoring the boolean result.
     */
    private void confirmClearCache() {
        String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String videoPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        MessageDialog.show(this, getString(R.string.alert_confirm_clear_storage_title),
                getString(R.string.alert_confirm_clear_storage),
                getString(R.string.string_confirm), getString(R.string.text_dialog_cancel))
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Observable.fromArray(imagePath, videoPath)
                                .map(new io.reactivex.functions.Function<String, Boolean>() {
                                    @Override
                                    public Boolean apply(String path) throws Exception {
                                        return FileUtils.deleteAllInDir(path);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean deleted) throws Exception {
                                        refreshCacheSize();
                                    }
                                });
                        // Returning false closes the dialog at once, while the deletion goes on in
                        // the background.
                        return false;
                    }
                });
    }

    /**
     * Measures the parent of the app's Pictures files directory, which also holds Movies, so the
     * size shown covers both cleared folders and anything else under that parent.
     * FileUtils.getSize returns a ready-formatted string.
     */
    private void refreshCacheSize() {
        String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParent();

        Observable.fromArray(imagePath)
                .map(new io.reactivex.functions.Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        return FileUtils.getSize(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        tvCacheSize.setText(cacheSize);
                    }
                });
    }

    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, audioPermissions);
    }

    /**
     * Passing the result on to EasyPermissions is what triggers onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    /**
     * A denial always resets the switch and the flag to off. When the denial is permanent, an
     * AppSettingsDialog is shown, and returning from it arrives in onActivityResult with
     * DEFAULT_SETTINGS_REQ_CODE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        disableAudio();

        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + list.size());

        if (EasyPermissions.somePermissionPermanentlyDenied(
                this, list)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle(R.string.title_settings_dialog);
            builder.setRationale(getString(R.string.rationale_audio_ask_again));
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + list.size());
        enableAudio();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    /**
     * initLanguage builds languageItems before the menu can be opened, and initFloatMenu creates
     * floatWindowHelper before toggleFloatMenu can use it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initLanguage();
        initAudioSwitch();
        initFloatMenu();
        refreshCacheSize();

        tvImagePath.setText(StoragePaths.getExternalImagePath());
        tvVideoPath.setText(StoragePaths.getExternalVideoPath());

        refreshLoginText();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        setTitle(getResources().getString(R.string.text_more_settings));
        DaggerAppComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .appModule(new AppModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void logout() {
        refreshLoginText();
        killMyself();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    /**
     * The empty-string event is posted before super.onDestroy, so subscribers elsewhere learn that
     * settings may have changed and can re-read them.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post("", "TAG_UPDATE_SR_CONFIG");
        super.onDestroy();
    }

    /**
     * onPause and onResume pair onPageEnd and onPageStart under the same page name, "setting".
     */
    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd("setting");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("setting");
    }
}
