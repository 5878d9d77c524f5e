/*
 * Lists the video files found in the app's external Movies directory, grouped under date headers,
 * and exports single recordings to shared storage. Every load goes through loadVideos. It is
 * reached from onViewCreated, pull-to-refresh, a local ACTION_REFRESH_VIDEO broadcast or a
 * permission grant. loadVideos first makes sure storage or media permission is held and then runs
 * LoadVideosTask. That task reads files, metadata and thumbnails off the main thread and hands a
 * sorted, date-grouped list to the adapter. Export starts from a row's popup menu and copies the
 * file into MediaStore on Android 10 and later, or into a plain directory before that.
 */
package com.nordaza.record.screen.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.b.StoragePaths;
import com.nordaza.record.screen.entity.Video;
import com.nordaza.record.screen.mvp.ui.activity.VideoActivity;
import com.nordaza.record.screen.ui.adapter.VideoAdapter;
import com.nordaza.record.screen.ui.b.DividerItemDecoration;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.nordaza.record.screen.widget.popup.ActionPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment serves as its own refresh, permission and adapter callback. The adapter reaches it
 * through onMoreClick, onVideoClick and onListEmpty.
 */
public class VideoListFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
            EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, VideoAdapter.VideoActionListener {
    private static final String TAG = TabsFragment.class.getSimpleName();


    // Storage Permissions
    private static final String[] storagePermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Used instead of storagePermissions from Android 13 (TIRAMISU) on. hasStoragePermission and
     * requestStoragePermission choose between the two arrays with the same version test, so the
     * set that is checked is always the set that is requested.
     */
    private static final String[] mediaPermissions = {
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    };


    private RecyclerView recyclerView;
    private VideoAdapter adapter;

    private TextView emptyView;

    /**
     * Holds the menu popup most recently created by showMenuPopup. Each new menu replaces it, and
     * nothing here sets it back to null after dismissal.
     */
    ActionPopup popup;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * onPostExecute replaces this with the loaded list, which holds no date headers; loadVideos
     * and clearVideos empty it. The adapter receives a separate grouped list built by groupByDate,
     * so clearing this list leaves the rows on screen unchanged.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Only ACTION_REFRESH_VIDEO is acted on. The isAdded check skips the reload
                    // while the fragment is detached, because loadVideos calls getActivity().
                    if (!TextUtils.isEmpty(action)) {
                        switch (action) {
                            case "ACTION_REFRESH_VIDEO":
                                if (isAdded()) {
                                    loadVideos();
                                }
                                break;
                        }
                    }
                }
            };

    /**
     * Keeps the non-directory entries whose file name maps to a video MIME type. For example,
     * clip.mp4 is kept, while notes.txt and a subfolder are dropped. A null array, which listFiles
     * returns when the directory cannot be read, gives an empty list.
     */
    private List<File> filterVideoFiles(File[] fileArray) {
        List<File> files = new ArrayList<>();

        if (fileArray != null) {
            for (File u : fileArray) {
                if (!u.isDirectory()) {
                    if (isVideoFile(u.getPath())) {
                        files.add(u);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Only the export item of the inflated menu gets a listener. Each call binds a new
     * VideoExportClickListener to this row's video.
     */
    private void bindExportClick(View contentView, Video video) {
        // 导出视频
        contentView.findViewById(R.id.menu_export)
                .setOnClickListener(new VideoExportClickListener(this, video));

    }

    private void showVideos(ArrayList<Video> videos) {
        adapter.setVideos(videos);

    }

    /**
     * Inflates the row menu with no parent, wires the export item, and shows it below the anchor
     * with a vertical offset of 30 and a darkened background at alpha 0.7.
     */
    private void showMenuPopup(LinearLayout anchor, Video video) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_video_menu, null);
        bindExportClick(contentView, video);

        ActionPopup.Builder builder = new ActionPopup.Builder(getActivity());
        builder.setView(contentView);
        builder.enableBackgroundDark(true);
        builder.setBgDarkAlpha(0.7f);

        builder.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {}
                });

        // The popup is stored in the field so that VideoExportClickListener can dismiss it.
        ActionPopup popup  = builder.create();

        popup.showAsDropDown(anchor,0,30);
        // The field is assigned after the popup is shown, so a listener reading popup always finds
        // the menu that is currently open.
        this.popup = popup;
    }

    /**
     * Copies one recording out of app storage. The copy runs on an io thread; a loading dialog is
     * shown while it runs and a toast reports the outcome on the main thread. The map step returns
     * true on success and false on each failure it handles itself, and anything it throws reaches
     * the error consumer. Callers are VideoExportClickListener and, after the user confirms
     * replacing an existing entry, ExportConfirmListener.
     */
    final void exportVideo(Video video) {

        // A missing source file stops the export before any media store entry is created.
        if (!video.getFile().exists()) {
            ToastUtils.showShort("文件已被删除");
            return;
        }
        // A one-item stream is used so that the map step can run on the io scheduler while the
        // results come back on the main thread.
        Observable.<Video>fromArray(video)
                .map(
                        item -> {

                            // 安卓10以后
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // TITLE and DISPLAY_NAME take the name without extension that
                                // LoadVideosTask cut from the file name. findVideoUri matches on
                                // TITLE, which is how a later export of the same name finds this
                                // entry. IS_PENDING=1 keeps the row hidden from other apps until
                                // the copy is complete.
                                ContentValues values = new ContentValues();
                                values.put(
                                        MediaStore.MediaColumns.RELATIVE_PATH, StoragePaths.getVideoPathSetting());
                                values.put(MediaStore.Video.Media.TITLE, video.getFileName());
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, video.getFileName());
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

                                // DATE_ADDED is stored in seconds while DATE_TAKEN is in
                                // milliseconds, so only the first is divided. For example, 12345
                                // ms becomes 12.
                                long date = System.currentTimeMillis() / 1000;
                                values.put(MediaStore.MediaColumns.DATE_ADDED, date);
                                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                                values.put(MediaStore.Video.Media.IS_PENDING, 1);

                                ContentResolver contentResolver =
                                        VideoListFragment.this.getContext().getContentResolver();
                                Uri exportUri =
                                        contentResolver.insert(MediaStore.Video.Media.getContentUri("external_primary"),
                                                values);
                                // If the insert gives no URI, the export fails without any file
                                // having been written.
                                if (exportUri == null) return false;

                                ParcelFileDescriptor parcelFileDescriptor = null;
                                InputStream in = null;
                                OutputStream out = null;
                                try {
                                    // 先把文件写进来
                                    parcelFileDescriptor = contentResolver.openFileDescriptor(exportUri, "w");
                                    out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                                    in = new FileInputStream(video.getFile());
                                    // The file is copied in 8 KB chunks. read returns -1 at end of
                                    // file, which ends the loop.
                                    byte[] buf = new byte[8192];
                                    int len;
                                    while ((len = in.read(buf)) > 0) {
                                        out.write(buf, 0, len);
                                    }

                                    // Closing inside the try sends a failed close to the
                                    // IOException branch, which deletes the partial entry. The
                                    // finally block closes again to cover the paths that leave the
                                    // try early.
                                    in.close();
                                    out.close();
                                    if (parcelFileDescriptor != null) {
                                        parcelFileDescriptor.close();
                                    }
                                } catch (FileNotFoundException fileNotFoundException) {
                                    fileNotFoundException.printStackTrace();
                                    // Deleting the pending row keeps an empty or partial video out
                                    // of the media store.
                                    contentResolver.delete(exportUri, null, null);
                                    return false;
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                    contentResolver.delete(exportUri, null, null);
                                    return false;
                                } finally {
                                    try {
                                        if (in != null) {
                                            in.close();
                                        }
                                        if (out != null) {
                                            out.close();
                                        }
                                        if (parcelFileDescriptor != null) {
                                            parcelFileDescriptor.close();
                                        }
                                    } catch (IOException ioException) {
                                        ioException.printStackTrace();
                                        // A failure while closing also reports the export as
                                        // failed.
                                        return false;
                                    }
                                }

                                // The values are cleared first so that the update changes only
                                // IS_PENDING. Setting it to 0 publishes the finished file.
                                values.clear();
                                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                                contentResolver.update(exportUri, values, null, null);

                                return true;
                            } else {

                                // 安卓10以前
                                String saveDir =
                                        StoragePaths.getExternalVideoPath();
                                File f = new File(saveDir);
                                if (!f.exists()) f.mkdirs();
                                // The parts are joined without separators, so the external path
                                // (root included) must end with a separator. For example,
                                // "root/X/" + "clip" + ".mp4" gives root/X/clip.mp4.
                                String saveFile = saveDir + video.getFileName() + ".mp4";

                                File newFile = new File(saveFile);

                                // An earlier export with the same name is overwritten without
                                // asking, since the replace dialog is shown only on Android 10 and
                                // later.
                                if (newFile.exists()) {
                                    newFile.delete();
                                }

                                // The copy result only decides the toast; the media scan broadcast
                                // below is sent in either case.
                                boolean flag = FileUtils.copy(video.getFile(), newFile);

                                // 通知文件发生变化 (通知相册)
                                getActivity()
                                        .sendBroadcast(
                                                new Intent(
                                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));

                                if (flag == false) return false;
                                else return true;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // doOnSubscribe sits below subscribeOn, so this runs on the thread
                                // that subscribes, before the copy is scheduled on io.
                                LoadingDialog.show(getActivity(), "正在导出...");
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean flag) throws Exception {
                                LoadingDialog.dismiss();
                                if (flag) {
                                    ToastUtils.showLong(
                                            "视频已保存至："
                                                    + StoragePaths.getExternalVideoPath()
                                                    + video.getFileName()
                                                    + ".mp4");
                                } else {
                                    ToastUtils.showShort("导出失败！");
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any exception thrown inside map lands here instead of in the
                                // success consumer. The loading dialog is hidden on this path as
                                // well.
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("导出失败！");
                            }
                        });
    }

    /**
     * 检查视频文件
     */
    private static boolean isVideoFile(String url) {
        // The decision uses the file name only and never reads the content. For example, a.mp4
        // gives video/mp4 and passes, a.txt gives text/plain and fails, and an unknown extension
        // gives null and fails.
        String mimeType = URLConnection.guessContentTypeFromName(url);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Queries the primary external volume for a video whose TITLE equals fileName. It returns the
     * content URI of the first matching row, or null when the query finds no row or returns no
     * cursor. The cursor is closed on both paths.
     */
    final Uri findVideoUri(String fileName) {

        Uri videoUri = MediaStore.Video.Media.getContentUri("external_primary");

        String selection = MediaStore.Video.Media.TITLE + "=?";
        String[] selectionArgs = {fileName};

        String[] projections = new String[] {MediaStore.Video.Media._ID};

        Cursor cursor =
                getActivity()
                        .getContentResolver()
                        .query(videoUri, projections, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToNext()) {
            Uri uri = ContentUris.withAppendedId(videoUri, cursor.getLong(0));
            cursor.close();
            return uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Below Android 13 only WRITE_EXTERNAL_STORAGE is checked; from Android 13 on, all three media
     * permissions must be held.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(getActivity(), storagePermissions);
        } else {
            return EasyPermissions.hasPermissions(getActivity(), mediaPermissions);
        }
    }

    /**
     * Without permission, this requests it instead; onPermissionsGranted then calls back here. The
     * previous result is cleared before the task starts.
     */
    private void loadVideos() {
        if (hasStoragePermission()) {
            videos.clear();
            // videosSuffix is appended directly, with no separator added in between.
            // LoadVideosTask receives the result as its only argument.
            String path =
                    getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                            + StoragePaths.videosSuffix;
            new LoadVideosTask().execute(path);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static VideoListFragment newInstance() {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Request code 1100 applies to both branches. Once onRequestPermissionsResult forwards
            // the system result, EasyPermissions reports the outcome to onPermissionsGranted or
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), 1100, storagePermissions);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), 1100, mediaPermissions);
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("Storage permission denied." + requestCode + ":" + perms.size());
        // Handle permission denial
        // If Permission denied permanently
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Open Settings App to manually give permissions
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.title_permissions)
                    .setRationale(getString(R.string.permission_help))
                    .build()
                    .show();
        }
        // Whether or not the dialog is shown, the list is hidden and the permission title is shown
        // in place of the rows.
        recyclerView.setVisibility(View.GONE);
        emptyView.setText(R.string.title_permissions);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoreClick(LinearLayout anchorView, Video video) {
        showMenuPopup(anchorView, video);
    }

    @Override
    public void onVideoClick(Video video) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // The player receives the file path and the name without extension as extras.
        intent.putExtra("KEY_VIDEO_URL", video.getFile().getPath());
        intent.putExtra("KEY_VIDEO_NAME", video.getFileName());
        startActivity(intent);
    }

    @Override
    public void onListEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("Storage permission granted." + requestCode + ":" + perms.size());
        // If only some of the requested permissions were granted, hasStoragePermission still fails
        // and loadVideos asks again.
        loadVideos();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped by onPostExecute, not here.
        loadVideos();
        LogUtils.d("refreshing video list");
    }

    public void clearVideos() {
        videos.clear();
        Log.d("SCREENRECORDER_LOG", "Reached video fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SCREENRECORDER_LOG", "Refresh data after edit!");
        // This runs for every request code. It clears the stored list but starts no reload, so the
        // rows on screen stay until the next loadVideos.
        clearVideos();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =
                inflater.inflate(R.layout.fragment_file_list, container, /* attachToRoot */ false);
        recyclerView = rootView.findViewById(R.id.vertical_file_list);
        emptyView = rootView.findViewById(R.id.empty_message);

        swipeRefreshLayout = rootView.findViewById(R.id.file_list_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                com.nordaza.auto.app.upgrade.R.color.colorPrimary, android.R.color.holo_blue_dark);
        // Row changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(
                new DividerItemDecoration(Utils.getApp(), LinearLayoutManager.VERTICAL));

        // The adapter starts with an empty list; rows arrive through showVideos after the first
        // load finishes.
        adapter = new VideoAdapter(getActivity(), new ArrayList<Video>(), this, this);
        recyclerView.setAdapter(adapter);
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("ACTION_REFRESH_VIDEO");

        // Each view lifetime gets one registration on the activity's LocalBroadcastManager, and
        // onDestroyView removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, updateIntentFilter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        PageTracker.onPageEnd("video_history");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to the granted, denied and rationale callbacks of
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart("video_history");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist at this point, which the task needs in onPreExecute and onPostExecute.
        loadVideos();
    }

    /**
     * onPreExecute shows the refresh spinner. doInBackground builds Video objects from the files
     * in the directory passed as the first argument. onPostExecute stores the list in the fragment
     * and updates its views. As an inner class, the task uses the fragment's views directly when
     * it finishes.
     */
    class LoadVideosTask extends AsyncTask<String, Integer, ArrayList<Video>> {
        /**
         * doInBackground assigns this the array of filtered files; the local list named videoFiles
         * there is a separate variable.
         */
        File[] videoFiles;

        LoadVideosTask() {
            getActivity().getApplicationContext().getContentResolver();
        }

        /**
         * Truncates a timestamp to midnight of its day in the default time zone. For example,
         * 14:35:12.500 becomes 00:00:00.000 of the same day.
         */
        private Calendar startOfDay(long date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        }

        /**
         * Compares calendar days at midnight in the default time zone. Because the difference is
         * absolute, argument order does not matter. For example, 23:50 and 00:10 the next day give
         * 1 day, so true; two times on the same day give 0, so false. Different midnights count
         * as different days even when a daylight saving change makes them only 23 h apart.
         */
        private boolean isDifferentDay(Date previous, Date current) {
            Calendar cal1 = startOfDay(previous.getTime());
            Calendar cal2 = startOfDay(current.getTime());
            // The day count is used only in the log line; the result compares the two midnights
            // directly.
            long days =
                    TimeUnit.MILLISECONDS.toDays(Math.abs(cal2.getTimeInMillis() - cal1.getTimeInMillis()));
            Log.d("SCREENRECORDER_LOG", "Date diff is: " + days);
            return cal1.getTimeInMillis() != cal2.getTimeInMillis();
        }

        /**
         * Walks the sorted list and adds a Video built with true and the item's date before the
         * first item. It adds another before each item whose day differs from the date of the last
         * one added. For example, items from days A, A and B give A-marker, item, item, B-marker,
         * item, so 3 items become 5 entries. An empty list gives an empty result.
         */
        private ArrayList<Video> groupByDate(ArrayList<Video> videosList) {
            ArrayList<Video> groupedList = new ArrayList<Video>();
            Video previousEntry = null;
            Date previous = new Date();

            Log.d("SCREENRECORDER_LOG", "Original Length: " + videosList.size());
            for (int i = 0; i < videosList.size(); i++) {
                Video video = videosList.get(i);

                if (i == 0) {
                    previousEntry =
                            new Video(true, videosList.get(i).getLastModified());
                    groupedList.add(previousEntry);
                    groupedList.add(video);
                    previous = videosList.get(i).getLastModified();
                } else {
                    boolean isDiff = isDifferentDay(previous, videosList.get(i).getLastModified());

                    if (isDiff) {
                        previousEntry =
                                new Video(true, videosList.get(i).getLastModified());
                        groupedList.add(previousEntry);
                        previous = videosList.get(i).getLastModified();
                    }
                    groupedList.add(video);
                }
            }
            Log.d("SCREENRECORDER_LOG", "Length with sections: " + groupedList.size());
            return groupedList;
        }

        Bitmap createThumbnail(File file) {
            // A MINI_KIND thumbnail is taken from a frame of the video; ThumbnailUtils returns
            // null when the file cannot be decoded.
            return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
        }

        @Override
        protected ArrayList<Video> doInBackground(String... strings) {
            String path = strings[0];
            File rootPath = new File(path);

            // Create the videos directory if missing.
            if (!rootPath.exists()) {
                // Creating the directory lets the first load succeed with an empty list; the check
                // below still guards against a failed creation.
                rootPath.mkdirs();
                LogUtils.d("Directory missing! creating directory");
            }

            List<File> videoFiles = new ArrayList<File>();
            ArrayList<Video> loadedVideos = new ArrayList<>();

            // Find the video files inside videos directory.
            if (rootPath.isDirectory() && rootPath.exists()) {
                videoFiles.addAll(filterVideoFiles(rootPath.listFiles()));
            }

            this.videoFiles =
                    videoFiles.toArray(new File[videoFiles.size()]);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            for (int i = 0; i < this.videoFiles.length; i++) {
                File f = this.videoFiles[i];

                if (f.isDirectory()) {
                    continue;
                }
                if (!isVideoFile(f.getPath())) {
                    continue;
                }

                // Zero-byte files are deleted from disk and skipped, so they never appear in the
                // list and produce no progress update.
                if (f.length() == 0) {
                    f.delete();
                } else {
                    String filename = f.getName();
                    // The name is cut at its first dot, so "my.clip.mp4" becomes "my". Export uses
                    // this name as the MediaStore title and as the output file name.
                    if (filename.length() > 0 && filename.contains(".")) {
                        filename = filename.substring(0, filename.indexOf("."));
                    }
                    String size = com.blankj.utilcode.util.FileUtils.getSize(f);

                    String duration = "";
                    String width = "";
                    String height = "";
                    Video video = new Video();

                    video.setFileName(filename);
                    video.setFile(f);
                    video.setFileSize(size);
                    video.setThumbnail(createThumbnail(f));
                    video.setLastModified(new Date(f.lastModified()));

                    // A damaged or unfinished file cannot be read; it is listed without its
                    // duration and dimensions.
                    try {
                        retriever.setDataSource(f.getPath());

                        // extractMetadata returns null for a missing key; the TextUtils.isEmpty
                        // check below treats that like an unread file.
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    video.setDuration(duration);
                    video.setWidth(width);
                    video.setHeight(height);

                    String videoDuration = "";

                    if (!TextUtils.isEmpty(duration)) {
                        // The duration in milliseconds is cut to whole seconds and formatted. For
                        // example, "125400" gives 125, which becomes "02:05".
                        int videoDurationSeconds = Integer.valueOf(duration).intValue() / 1000;
                        videoDuration = android.text.format.DateUtils.formatElapsedTime(videoDurationSeconds);
                    }
                    // The raw millisecond value set above is replaced by the formatted text, which
                    // is empty when the duration is unknown.
                    video.setDuration(videoDuration);
                    video.setDate(TimeUtils.date2String(new Date(f.lastModified())));

                    loadedVideos.add(video);
                    // Reports the index in the filtered array; onProgressUpdate only logs it.
                    publishProgress(i);
                }
            }

            try {

                // release declares IOException on newer API levels, so it needs its own catch.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Returns this task's own list; onPostExecute hands it to the fragment's field.
            return loadedVideos;
        }

        @Override
        protected void onPostExecute(ArrayList<Video> videos) {
            // The list is sorted in place below, so this field ends up holding the sorted items
            // without date headers.
            VideoListFragment.this.videos = videos;

            if (videos.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                // Unlike onListEmpty, this branch also sets the empty view's text.
                emptyView.setText(R.string.empty_video_list);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // groupByDate starts a new header whenever the day changes from the last one, so
                // items of one day must be adjacent after this sort or that day gets more than one
                // header.
                Collections.sort(videos, Collections.reverseOrder());
                showVideos(groupByDate(videos));

                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // The spinner stops in both branches.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("SCREENRECORDER_LOG", "Progress is :" + values[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner appears on every load, including the first load and broadcast-triggered
            // loads, not only on pull-to-refresh.
            swipeRefreshLayout.setRefreshing(true);
        }
    }
}
