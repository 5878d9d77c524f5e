/*
 * Lists the images saved in the app's own pictures folder, grouped under day headers, and exports
 * a chosen image to shared storage. loadImages checks storage or media permission and then starts
 * a LoadImagesTask. The task scans the folder off the main thread, then on the main thread sorts
 * the rows, inserts header rows and passes them to the ImageAdapter. Reloads come from onResume, a
 * swipe, a granted permission or a local ACTION_REFRESH_IMAGE broadcast. Each row's menu opens an
 * ActionPopup whose export button leads through ExportClickListener to exportImage, which copies
 * the file on an RxJava io thread.
 */
package com.nordaza.record.screen.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.annotation.Nullable;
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
import com.nordaza.record.screen.entity.Image;
import com.nordaza.record.screen.widget.popup.ActionPopup;
import com.nordaza.record.screen.ui.adapter.ImageAdapter;
import com.nordaza.record.screen.ui.b.DividerItemDecoration;
import com.nordaza.record.screen.utils.PageTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment registers itself as listener with SwipeRefreshLayout, EasyPermissions and
 * ImageAdapter. Callbacks that touch imageList, emptyView or swipeRefresh expect onCreateView to
 * have set those views.
 */
public class ImageHistoryFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks, ImageAdapter.ImageAdapterListener {

    private static final String TAG = TabsFragment.class.getSimpleName();
    /**
     * The list of the last finished LoadImagesTask, handed over on the main thread. Each task fills
     * a list of its own, so a reload never appends to or races with another task's entries.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Below Android 13 (TIRAMISU) write access to external storage is checked and requested; from
     * 13 on the three media read permissions take its place, as hasStoragePermission and
     * requestStoragePermission choose.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * The popup last opened by showActionPopup; ExportClickListener dismisses it before exporting.
     * Only the most recent popup is held.
     */
    ActionPopup actionPopup;

    private RecyclerView imageList;
    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyView;
    /**
     * Created in onCreateView with an empty list; each finished LoadImagesTask replaces its rows
     * through setImages.
     */
    private ImageAdapter imageAdapter;
    /**
     * Registered in onCreateView and unregistered in onDestroyView. Reloading only while isAdded
     * keeps getActivity() in loadImages from being called while the fragment is detached.
     */
    private BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    // This is the only action added to the filter in onCreateView, so other
                    // actions fall to default and are ignored.
                    case "ACTION_REFRESH_IMAGE":
                        if (isAdded()) { // 检查Fragment是否已添加到宿主Activity
                            loadImages(); // 调用刷新方法
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Scans the folder given as args[0] off the main thread. Then, on the main thread, it sorts
     * the rows, adds day headers and hands them to the adapter. The list it returns is a new one
     * per task, which onPostExecute stores in the fragment's images field.
     */
    class LoadImagesTask extends AsyncTask<String, Integer, ArrayList<Image>> {

        /**
         * Filled in doInBackground from the filtered list and read only within that method.
         */
        File[] files;

        /**
         * getActivity() is dereferenced here, so a task can only be built while the fragment is
         * attached.
         */
        LoadImagesTask() {
            getActivity().getApplicationContext().getContentResolver();
        }

        // 返回指定时间的那一天的开始时刻 00:00:00点的时间
        private Calendar startOfDay(long time) {
            // Uses the default time zone. Example: 14:35:12.250 on some day becomes 00:00:00.000
            // of the same day.
            Calendar startDay = Calendar.getInstance();
            startDay.setTimeInMillis(time);
            startDay.set(Calendar.HOUR_OF_DAY, 0);
            startDay.set(Calendar.MINUTE, 0);
            startDay.set(Calendar.SECOND, 0);
            startDay.set(Calendar.MILLISECOND, 0);
            return startDay;
        }

        // Check whether a new section header is needed by comparing the image dates.
        // Both dates are normalised with startOfDay, so only the calendar day counts.
        private boolean isDifferentDay(@NonNull Date previous_date, @NonNull Date current_date) {

            Calendar cal1 = startOfDay(previous_date.getTime());
            Calendar cal2 = startOfDay(current_date.getTime());

            long diff;
            // Both values are midnights, so the difference is about a count of whole days (a day
            // across a daylight saving change has 23 or 25 h). Example: 23:50 and 00:10 on the
            // next day become midnights 24 h apart, giving 1, even though only 20 minutes separate
            // them. Two times on the same day give 0.
            long diffInMs = cal2.getTimeInMillis() - cal1.getTimeInMillis();
            // Integer division truncates; diffInDays only feeds the log line below.
            diff = diffInMs / (24 * 60 * 60 * 1000);
            int diffInDays = (int) Math.abs(diff);
            Log.d("SCREENRECORDER_LOG", "Date diff is: " + diffInDays);

            // Different midnights start a new section, whichever date is earlier.
            return diffInMs != 0;
        }

        /**
         * Walks the sorted list once, putting a header Image (built with true and the row's date)
         * before the first row and before each row whose day differs from the last header's day.
         * Example: rows at Mon 10:00, Mon 08:00, Sun 22:00 give header, row, row, header, row, so
         * 3 rows in and 5 out. An empty list gives an empty list.
         */
        private @NonNull ArrayList<Image> addDateHeaders(@NonNull ArrayList<Image> sortedImages) {

            ArrayList<Image> sectionedImages = new ArrayList<Image>();
            Image basicSectionHeader;
            // Placeholder only; it is overwritten when i is 0, before the first comparison.
            Date previous_date = new Date();

            Log.d("SCREENRECORDER_LOG", "Original Length: " + sortedImages.size());

            for (int i = 0; i < sortedImages.size(); i++) {

                Image currentImage = sortedImages.get(i);

                if (i == 0) {

                    // add header first:
                    basicSectionHeader = new Image (true, currentImage.getLastModified());
                    sectionedImages.add(basicSectionHeader);
                    // and add current Image:
                    sectionedImages.add(currentImage);

                    previous_date = currentImage.getLastModified();

                } else {

                    // Compares with the day of the last header, which is also the day of every row
                    // added since that header.
                    if (isDifferentDay(previous_date, currentImage.getLastModified())) {

                        // add new section header based on the new day:
                        basicSectionHeader = new Image (true, currentImage.getLastModified());
                        sectionedImages.add(basicSectionHeader);
                        previous_date = currentImage.getLastModified();
                    }
                    sectionedImages.add(currentImage);
                }
            }
            Log.d("SCREENRECORDER_LOG", "Length with sections: " + sectionedImages.size());
            return sectionedImages;
        }

        /**
         * Keeps plain files whose name maps to an image MIME type. A null array, which listFiles
         * gives for a non-directory or a read error, yields an empty list.
         */
        private List<File> filterImageFiles(@Nullable File[] files) {
            List<File> fileList = new ArrayList<>();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory() && isImageFile(file.getPath())) {
                        fileList.add(file);
                    }
                }
            }
            return fileList;
        }

        private void showImages(@NonNull ArrayList<Image> imageList) {
            imageAdapter.setImages(imageList);
        }

        @Override
        protected ArrayList<Image> doInBackground(String... args) {
            // args[0] is the folder built in loadImages. If it cannot be created, the isDirectory
            // test below skips the scan and the task returns an empty list.
            File imagesDirectory = new File(args[0]);
            if (!imagesDirectory.exists()) {
                imagesDirectory.mkdirs();
                LogUtils.d("Directory missing! creating directory");
            }
            ArrayList<File> imageFiles = new ArrayList<>();
            ArrayList<Image> loadedImages = new ArrayList<>();

            if (imagesDirectory.isDirectory() && imagesDirectory.exists()) {
                    imageFiles.addAll(filterImageFiles(imagesDirectory.listFiles()));
            }

            files = new File[imageFiles.size()];
            files = imageFiles.toArray(files);

            for (int i = 0; i < files.length; i++) {

                File file = files[i];

                // filterImageFiles already applied this same filter, so every entry passes here.
                if (!file.isDirectory()&& isImageFile(file.getPath())) {

                    String name = file.getName();
                    // Cuts at the first dot, so "rec.final.png" becomes "rec". exportImage uses
                    // this bare name as MediaStore title and display name and appends ".png" to
                    // it, and findMediaUri matches on it.
                    if (name.length()>0 && name.contains("."))
                        name = name.substring(0, name.indexOf("."));
                    // The size is stored as text from FileUtils.getSize, not as a byte count.
                    String size = com.blankj.utilcode.util.FileUtils.getSize(file);

                    Image image = new Image();
                    image.setFile(file);
                    image.setFileName(name);
                    image.setFileSize(size);
                    image.setLastModified(new Date(file.lastModified()));
                    image.setPath(file.getAbsolutePath());
                    image.setDate(TimeUtils.date2String(new Date(file.lastModified())));
                    loadedImages.add(image);
                }
            }
            // Returns this task's own list; onPostExecute hands it to the field on the main thread.
            return loadedImages;
        }

        @Override
        protected void onPostExecute(@NonNull ArrayList<Image> loadedImages) {
            // The field now holds this task's list, which is then sorted in place. The adapter
            // gets a separate list that also holds the header rows.
            images = loadedImages;
            if (loadedImages.isEmpty()) {
                imageList.setVisibility(View.GONE);
                emptyView.setText(R.string.no_images);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // reverseOrder inverts Image's own compareTo. addDateHeaders starts a header only
                // when the day changes between neighbours, so one header per day requires that
                // order to keep rows of a day next to each other.
                Collections.sort(loadedImages,Collections.reverseOrder());
                ArrayList<Image> dividedlistarray = addDateHeaders(loadedImages);
                showImages(dividedlistarray);
                imageList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // Stops the spinner started in onPreExecute on both branches.
            swipeRefresh.setRefreshing(false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("SCREENRECORDER_LOG", "Progress is :" + values[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner also shows for loads
            // not started by a swipe, such as those from onResume.
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * Each popup gets a new listener bound to this image, so an export always uses the row whose
     * menu was opened.
     */
    private void bindActions(View popupView, Image image) {
        View actionEdit = popupView.findViewById(R.id.export_btn);
        ExportClickListener clickListener=new ExportClickListener(this, image);
        actionEdit.setOnClickListener(clickListener);
    }

    /**
     * Checks the source file on the calling thread, then copies on an io thread and shows the
     * Boolean result as a toast on the main thread. On Q and later it inserts a MediaStore row
     * under StoragePaths' relative path and streams the bytes into it; a stream error deletes that
     * row again. Before Q it copies to getExternalImagePath() plus name plus ".png".
     */
    void exportImage(Image image){
        if(!image.getFile().exists()){
            ToastUtils.showShort("文件已被删除");
            return;
        }

        Observable.fromArray(image)
                .map(new Function<Image, Boolean>() {
                    @Override
                    public Boolean apply(Image image) throws FileNotFoundException {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, image.getFileName());
                            // The MIME type is always image/png, whatever type the source file
                            // has.
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            values.put(MediaStore.MediaColumns.TITLE, image.getFileName());
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, StoragePaths.getImagePathSetting());
                            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            Uri insertUri = getActivity().getContentResolver().insert(external, values);
                            // A null Uri means the insert failed; false ends in the failure toast.
                            if (insertUri == null) {
                                return false;
                            }
                            OutputStream os = null;
                            InputStream is = null;
                            try {
                                os = getActivity().getContentResolver().openOutputStream(insertUri);
                                if (os != null) {
                                    is = new FileInputStream(image.getFile());
                                    // Copies in 1 KB chunks; read returns -1 at end of stream,
                                    // which ends the loop.
                                    byte[] buffer = new byte[1024];
                                    int len;
                                    while ((len = is.read(buffer)) > 0) {
                                        os.write(buffer, 0, len);
                                    }
                                } else {
                                    return false;
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                getActivity().getContentResolver().delete(insertUri, null, null);
                                return false;
                            } catch (IOException e) {
                                e.printStackTrace();
                                getActivity().getContentResolver().delete(insertUri, null, null);
                                return false;
                            } finally {
                                // Closes both streams on every path. Because this return sits in
                                // finally, a close error makes the result false even after a full
                                // copy.
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (os != null) {
                                        os.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                        } else {
                            String dateFolder = StoragePaths.getExternalImagePath();
                            File filePath = new File(dateFolder);
                            if (!filePath.exists()) {
                                filePath.mkdirs();
                            }

                            String filePathName = dateFolder + image.getFileName()+".png";
                            File file = new File(filePathName);
                            // An earlier export of the same name is deleted first, so the copy
                            // replaces it.
                            if (file.exists()) {
                                file.delete();
                            }
                            return FileUtils.copy(image.getFile(), file);
                        }
                        // Reached only on the Q branch, after the copy and both closes succeeded.
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ret) throws FileNotFoundException {
                        if(ret){
                            ToastUtils.showLong("图片保存至："+StoragePaths.getExternalImagePath()+image.getFileName()+".png");
                        }else {
                            ToastUtils.showShort("导出失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors thrown from map that were not turned into false there end here and
                    // show the same failure toast as a false result.
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShort("导出失败！");
                    }
                });
    }

    /**
     * Inflates a new action layout on each menu click, wires its export button, and shows it 30 px
     * below the row's anchor with a 0.7 dim. The popup is stored so the export listener can close
     * it.
     */
    private void showActionPopup(LinearLayout anchor, Image image) {
        View popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_actions, null);

        bindActions(popupView, image);

        ActionPopup.Builder builder = new ActionPopup.Builder(getActivity());

        builder.setContentView(popupView)
                .setFocusable(true)
                .setDimAmount(0.7f)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                    }
                });

        ActionPopup popup = builder.build();
        popup.showAsDropDown(anchor, 0, 30);
        actionPopup = popup;
    }

    /**
     * Judges only by the name's extension through URLConnection's table; the file content is not
     * read. Example: "a.png" gives image/png and passes, "a.txt" gives text/plain and fails, and
     * an unknown extension gives null and fails.
     */
    private static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static ImageHistoryFragment newInstance() {

        Bundle args = new Bundle();

        ImageHistoryFragment fragment = new ImageHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d("Storage permission denied." + requestCode + ":" + perms.size());
        // The dialog pointing to the app settings appears only when a permission is permanently
        // denied. In every case the list is hidden and the empty view shows the no-permission
        // text.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.no_permission).setRationale(getString(R.string.rationale_set_permission)).build().show();
        }
        imageList.setVisibility(View.GONE);
        emptyView.setText(R.string.no_permission);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemMenuClick(LinearLayout anchor, Image image) {
        showActionPopup(anchor, image);
    }

    @Override
    public void showEmptyState() {
        imageList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.d("Storage permission granted." + requestCode + ":" + perms.size());
        // Both onResume and a swipe reach this after the permission request, and loadImages now
        // passes the check and starts the scan.
        loadImages();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onRefresh() {
        loadImages();
        LogUtils.d("refreshing image list");
    }

    /**
     * Empties only the fragment's list. The adapter holds the separate list with headers, so the
     * screen keeps its rows until the next load.
     */
    public void clearImages(){
        images.clear();
        Log.d("SCREENRECORDER_LOG", "Reached image fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SCREENRECORDER_LOG", "Refresh data after edit!");
        // Only clears the field; the list is reloaded by onResume when the fragment is shown
        // again.
        clearImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image_history, container, false);
        imageList=rootView.findViewById(R.id.image_list);
        emptyView=rootView.findViewById(R.id.empty_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        //prepare swipe refresh layout
        swipeRefresh.setColorSchemeResources(com.nordaza.auto.app.upgrade.R.color.colorPrimary,
                android.R.color.holo_blue_dark);

        imageList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        imageList.setLayoutManager(linearLayoutManager);
        imageList.addItemDecoration(new DividerItemDecoration(Utils.getApp(), LinearLayoutManager.VERTICAL));

        // The fragment is passed twice as a listener; rows arrive later through setImages.
        imageAdapter = new ImageAdapter(getActivity(), new ArrayList<Image>(), this,this);
        imageList.setAdapter(imageAdapter);
        // This registration pairs with the unregister in onDestroyView, so each view lifetime
        // holds one registration of the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_IMAGE");

        // 注册本地BroadcastReceiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            // 注销本地BroadcastReceiver
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(getActivity(),STORAGE_PERMISSIONS);
        }else {
            return EasyPermissions.hasPermissions(getActivity(),MEDIA_PERMISSIONS);
        }
    }

    private void requestStoragePermission() {
        // Request code 1100 comes back in onPermissionsGranted or onPermissionsDenied, where it is
        // only logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 请求存储权限
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_generic), 1100, STORAGE_PERMISSIONS);
        }else {
            // 请求存储权限
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_generic), 1100, MEDIA_PERMISSIONS);
        }

    }

    /**
     * Clears the field, builds the folder as the app-specific Pictures directory plus
     * StoragePaths.imagesSuffix, and starts a new task. Overlapping calls start separate tasks;
     * each one's onPostExecute sets the field and the adapter, so the last to finish wins.
     */
    private void loadImages() {
        if (hasStoragePermission()) {
            images.clear();
            String imagesFolderPath =getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ StoragePaths.imagesSuffix;
            new LoadImagesTask().execute(new String[]{imagesFolderPath});
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd("image_history");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the list, or asks for the
        // permission again if it is still missing.
        loadImages();
        PageTracker.onPageStart("image_history");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions routes the result to the permission callbacks of this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Queries external MediaStore images for rows whose TITLE equals the given name and builds a
     * content Uri from the first row's _ID. It returns null when the query gives no cursor or no
     * row. Only the first match is returned, even if several rows share the title.
     */
    final Uri findMediaUri(String fileTitle) {
        final String[] image_projection = new String[]{MediaStore.Images.ImageColumns._ID};
        final String image_selection = MediaStore.Images.ImageColumns.TITLE + "=?";
        final String[] image_selection_args = new String[]{fileTitle};
        final Uri image_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor image_cursor = getActivity().getContentResolver().query(image_uri, image_projection, image_selection, image_selection_args, null);
        // The cursor is closed on both paths before the method returns.
        if (image_cursor != null && image_cursor.moveToNext()) {
            final long id = image_cursor.getLong(0);
            final Uri media_uri = ContentUris.withAppendedId(image_uri, id);
            image_cursor.close();
            return media_uri;
        }
        if (image_cursor != null) {
            image_cursor.close();
        }
        return null;
    }
}
