/*
 * initData builds the resolution and orientation option lists from string-array resources and
 * shows the stored choice of each in its row. Row clicks reach onClick, which opens a bottom menu
 * for these two settings or a seek-bar dialog for frame rate and bitrate. Values are stored as
 * strings under keys taken from string resources and read back with defaults: 480 for resolution,
 * portrait for orientation, 30 for frame rate and 5 for bitrate. Picking any resolution other than
 * the lowest requires a logged-in member through SessionManager, and otherwise a dialog offers
 * MemberMealsActivity.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.entity.OrientationEntity;
import com.nordaza.record.screen.entity.ResolutionEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Video settings page for resolution, orientation, frame rate and bitrate. Each choice is written
 * with SPUtils.getInstance().put as soon as it is made.
 */
public class VideoConfigActivity extends BaseActivity {

    @BindView(R.id.tv_resolution)
    TextView tvResolution;

    @BindView(R.id.tv_orientation)
    TextView tvOrientation;

    /**
     * Filled by initResolution in ascending order and read by index in the menu callback, so each
     * menu index equals its list index.
     */
    private ArrayList<ResolutionEntity> resolutionList;
    /**
     * Built from two parallel arrays, so entry i pairs the name at index i with the value at index
     * i. The menu shows the same order.
     */
    private ArrayList<OrientationEntity> orientationList;

    /**
     * Opens a dialog whose seek bar starts at the stored frame rate and saves a new one when the
     * user lets go. The bar runs from 0 to 60. Dragging only updates the label, and a release
     * below 24 snaps the bar back to 24 before saving. For example, releasing at 10 stores "24".
     */
    private void showFpsDialog() {
        MessageDialog dialog = MessageDialog.show(this,
                this.getString(R.string.video_config_video_fps),
                this.getString(R.string.video_config_video_fps_desc),
                this.getString(R.string.done));
        dialog.setCustomView(R.layout.layout_dialog_custom_fps, new MessageDialog.OnBindView() {
            @Override
            public void onBind(MessageDialog dialog, View v) {
                SeekBar fpsSeekBar = v.findViewById(2131296720);
                fpsSeekBar.setMax(60);
                TextView fps = v.findViewById(R.id.tv_fps);
                // Integer.parseInt throws NumberFormatException if the stored string is not a
                // number. This screen writes the value as the decimal text of the progress.
                String savedFps = SPUtils.getInstance().getString(VideoConfigActivity.this.getString(R.string.sp_video_fps), "30");
                fps.setText(Integer.parseInt(savedFps) + " FPS");
                fpsSeekBar.setProgress(Integer.parseInt(savedFps));
                fpsSeekBar.getThumb().setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.MULTIPLY);
                fpsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        fps.setText(progress + " FPS");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        fps.setText(progress + " FPS");
                        if (progress < 24) {
                            progress = 24;
                            seekBar.setProgress(progress);
                            fps.setText(progress + " FPS");
                        }
                        // Storage is written only on release; onProgressChanged never writes it.
                        SPUtils.getInstance().put(VideoConfigActivity.this.getString(R.string.sp_video_fps), progress + "");
                    }
                });
            }
        });
    }

    /**
     * Works like the frame-rate dialog, but the bar runs from 0 to 20, the stored default is 5 and
     * the floor is 1. Releasing at 0 shows and stores "1", and releasing at 12 stores "12".
     */
    private void showBitrateDialog() {
        MessageDialog dialog = MessageDialog.show(this,
                this.getString(R.string.video_config_video_bitrate),
                this.getString(R.string.video_config_video_bitrate_desc),
                this.getString(R.string.done));
        dialog.setCustomView(R.layout.layout_dialog_custom_bitrate, new MessageDialog.OnBindView() {
            @Override
            public void onBind(MessageDialog dialog, View v) {
                SeekBar bitrateSeekBar = v.findViewById(2131296722);
                bitrateSeekBar.setMax(20);
                TextView bitrate = v.findViewById(R.id.tv_bitrate);
                String savedBitrate = SPUtils.getInstance().getString(VideoConfigActivity.this.getString(R.string.sp_video_bitrate), "5");
                // The saved value is parsed twice, once for the label and once for the bar
                // position, and both parses throw on non-numeric text.
                bitrate.setText(Integer.parseInt(savedBitrate) + " MBPS");
                bitrateSeekBar.setProgress(Integer.parseInt(savedBitrate));
                bitrateSeekBar.getThumb().setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.MULTIPLY);
                bitrateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        bitrate.setText(progress + " MBPS");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        bitrate.setText(progress + " MBPS");
                        if (progress < 1) {
                            progress = 1;
                            seekBar.setProgress(progress);
                            bitrate.setText(progress + " MBPS");
                        }
                        SPUtils.getInstance().put(VideoConfigActivity.this.getString(R.string.sp_video_bitrate), progress + "");
                    }
                });
            }
        });
    }

    /**
     * The loop runs over the values and takes the name at the same index, so the names array must
     * be at least as long as the values array. A stored value not in the list falls back to
     * portrait. If no entry matches, the row keeps the text from its layout.
     */
    private void initOrientation() {
        orientationList = new ArrayList<>();
        List<String> stringList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_orientation_name)));
        List<String> stringValueList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_orientation_value)));
        for (int i = 0; i < stringValueList.size(); i++) {
            OrientationEntity orientationEntity = new OrientationEntity();
            orientationEntity.setName(stringList.get(i));
            orientationEntity.setValue(stringValueList.get(i));
            orientationList.add(orientationEntity);
        }
        String savedOrientationValue = SPUtils.getInstance().getString(getString(R.string.sp_video_orientation), "portrait");
        if (!stringValueList.contains(savedOrientationValue))
            savedOrientationValue = "portrait";
        for (OrientationEntity e : orientationList) {
            if (e.getValue().equals(savedOrientationValue))
                tvOrientation.setText(e.getName());
        }
    }

    /**
     * Builds the options from the resource array. Entries above the app screen width are dropped,
     * and the width itself is added if it is missing. For example, with width 1080 and entries
     * 480, 720, 1080 and 1440, the list becomes 480, 720 and 1080. With width 1000 it becomes 480,
     * 720 and 1000 after sorting.
     */
    private void initResolution() {
        resolutionList = new ArrayList<>();
        int currentResolution = ScreenUtils.getAppScreenWidth();

        List<String> resolutionArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_resolution)));
        for (Iterator<String> iterator = resolutionArray.iterator(); iterator.hasNext(); ) {
            String item = iterator.next();
            // Integer.valueOf throws NumberFormatException for any non-numeric entry in the array.
            int resolution = Integer.valueOf(item);
            // 将高于设备当前分辨率的选项移除
            if (resolution > currentResolution) {
                // Removing through the iterator lets the list shrink during the loop. A direct
                // list remove here would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        // Adding the width guarantees at least one option, even if every array entry exceeded it,
        // so the free first menu item always exists.
        if (!resolutionArray.contains(String.valueOf(currentResolution)))
            resolutionArray.add(String.valueOf(currentResolution));
        // 将常用分辨率与设备当前分辨率添加进列表
        for (String s : resolutionArray) {
            ResolutionEntity resolutionEntity = new ResolutionEntity();
            resolutionEntity.setResolution(Integer.valueOf(s));
            // Name tiers: under 720 480p, [720,1080) 720p, [1080,1440) 1080p, [1440,2160) 2k,
            // [2160,4320) 4k, from 4320 8k. For example, 1600 gives the 2k name plus " (1600P)".
            if (resolutionEntity.getResolution() < 720) {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_480p));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_480p)
                        + " (" + resolutionEntity.getResolution() + "P)");
            } else if (resolutionEntity.getResolution() >= 720 && resolutionEntity.getResolution() < 1080) {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_720p));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_720p)
                        + " (" + resolutionEntity.getResolution() + "P)");
            } else if (resolutionEntity.getResolution() >= 1080 && resolutionEntity.getResolution() < 1440) {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_1080p));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_1080p)
                        + " (" + resolutionEntity.getResolution() + "P)");
            } else if (resolutionEntity.getResolution() >= 1440 && resolutionEntity.getResolution() < 2160) {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_2k));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_2k)
                        + " (" + resolutionEntity.getResolution() + "P)");
            } else if (resolutionEntity.getResolution() >= 2160 && resolutionEntity.getResolution() < 4320) {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_4k));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_4k)
                        + " (" + resolutionEntity.getResolution() + "P)");
            } else {
                resolutionEntity.setResolutionName(getString(R.string.video_resolution_8k));
                resolutionEntity.setDescribe(getString(R.string.video_resolution_8k)
                        + " (" + resolutionEntity.getResolution() + "P)");
            }
            resolutionList.add(resolutionEntity);
        }
        // 排序
        Collections.sort(resolutionList, new Comparator<ResolutionEntity>() {
            @Override
            public int compare(ResolutionEntity o1, ResolutionEntity o2) {
                return o1.getResolution() > o2.getResolution() ? 1 : -1;
            }
        });
        // The stored value is parsed and matched against each option. With no match, for example a
        // stored 1440 on a screen 1080 wide, the row keeps its layout text.
        String savedResolutionValue = SPUtils.getInstance().getString(getString(R.string.sp_video_resolution), "480");
        for (ResolutionEntity e : resolutionList) {
            if (e.getResolution() == Integer.valueOf(savedResolutionValue))
                tvResolution.setText(e.getDescribe());
        }
    }

    /**
     * Nothing is stored when this dialog appears, so the saved resolution stays as it was. The OK
     * button only starts MemberMealsActivity.
     */
    private void showVipDialog() {
        MessageDialog.show(this,
                "开通会员",
                "超清需开通VIP会员后才能使用，是否前往开通？",
                this.getString(R.string.open_now),
                this.getString(2131820642))
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(VideoConfigActivity.this, MemberMealsActivity.class);
                        startActivity(intent);
                        return false;
                    }
                });
    }

    private void showOrientationMenu() {
        List<String> orientationNamelist = new ArrayList<>();
        for (OrientationEntity item : orientationList)
            orientationNamelist.add(item.getName());
        BottomMenu bottomMenu = BottomMenu.show(this, orientationNamelist, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                OrientationEntity orientationEntity = orientationList.get(index);
                // The stored string is the orientation value, not the display name, so
                // initOrientation can match it against the values array on the next visit.
                SPUtils.getInstance().put(VideoConfigActivity.this.getString(R.string.sp_video_orientation), orientationEntity.getValue());
                tvOrientation.setText(orientationEntity.getName());
            }
        });
        bottomMenu.setTitle(this.getString(R.string.video_config_select_orientation));
        bottomMenu.setCancelButtonText(this.getString(R.string.cancel));
    }

    private void showResolutionMenu() {
        List<String> resolutionNameList = new ArrayList<>();
        for (ResolutionEntity item : resolutionList) {
            // only the first (lowest) resolution is free
            resolutionNameList.add(resolutionNameList.size() > 0 ?
                    item.getDescribe() + "\t\t(VIP)" :
                    item.getDescribe() + "\t\t(免费)");
        }
        BottomMenu bottomMenu = BottomMenu.show(this, resolutionNameList, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Index 0 is saved with no checks. Any higher index needs checkLogin to pass and
                // isMember to be true. Otherwise the method returns without storing anything, and
                // a non-member is shown the VIP dialog.
                if (index > 0) {
                    if (!SessionManager.getInstance().checkLogin(VideoConfigActivity.this))
                        return;
                    if (!SessionManager.getInstance().isMember()) {
                        showVipDialog();
                        return;
                    }
                }
                ResolutionEntity resolutionEntity = resolutionList.get(index);
                // Stored as the decimal resolution, which initResolution parses back on the next
                // visit.
                SPUtils.getInstance().put(VideoConfigActivity.this.getString(R.string.sp_video_resolution), String.valueOf(resolutionEntity.getResolution()));
                tvResolution.setText(resolutionEntity.getDescribe());
            }
        });
        bottomMenu.setTitle(getResources().getString(R.string.video_config_select_resolution));
        bottomMenu.setCancelButtonText(getString(R.string.cancel));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both lists must exist before a row is clicked, because the menus and their callbacks
        // read them directly.
        initResolution();
        initOrientation();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Only sets the title; nothing is injected for this activity.
        setTitle(getString(R.string.video_setting));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_config;
    }

    @OnClick({R.id.ly_resolution, R.id.ly_orientation, R.id.ly_fps, R.id.ly_bitrate})
    public void onClick(View view) {
        // Each of the four rows opens its own menu or dialog, and a new one is created on every
        // click.
        switch (view.getId()) {
            case R.id.ly_resolution:
                showResolutionMenu();
                break;
            case R.id.ly_orientation:
                showOrientationMenu();
                break;
            case R.id.ly_fps:
                showFpsDialog();
                break;
            case R.id.ly_bitrate:
                showBitrateDialog();
                break;
        }
    }
}
