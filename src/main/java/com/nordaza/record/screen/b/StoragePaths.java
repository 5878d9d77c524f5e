/*
 * Builds directory paths under PathUtils.getExternalStoragePath() for saved images and videos. The
 * relative folder comes from the SPUtils keys KEY_EXTERNAL_IMAGE_STORAGE_PATH and
 * KEY_EXTERNAL_VIDEO_STORAGE_PATH, which default to Pictures/xiaoluping and Movies/xiaoluping.
 * When the stored value is empty, the matching suffix constant is used instead.
 * getImagePathSetting and getVideoPathSetting return only that relative part, and
 * getExternalImagePath and getExternalVideoPath wrap it in the storage root and separators.
 * Nothing is cached: every call reads the preference again, so a changed setting shows up on the
 * next call.
 */
package com.nordaza.record.screen.b;

import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;

/**
 * 存储路径
 */
public class StoragePaths {

    static {
        PathUtils.getRootPath();
    }

    /**
     * With "/" as separator this is "/Pictures/xiaoluping/", the image fallback; it already
     * carries a leading and a trailing separator.
     */
    public static final String picturesSuffix = File.separator + "Pictures/xiaoluping" + File.separator;
    public static final String moviesSuffix = File.separator + "Movies/xiaoluping" + File.separator;
    /**
     * With "/" as separator this reads "/xiaoluping/videos/"; imagesSuffix below follows the same
     * shape with "images".
     */
    public static final String videosSuffix = File.separator + "xiaoluping" + File.separator + "videos" + File.separator;
    public static final String imagesSuffix = File.separator + "xiaoluping" + File.separator + "images" + File.separator;



    /**
     * Key and default must stay in step with getImagePathSetting. With the default, the result is
     * PathUtils.getExternalStoragePath() + "/Pictures/xiaoluping/".
     */
    public static String getExternalImagePath() {
        String relativePathSetting = SPUtils.getInstance().getString("KEY_EXTERNAL_IMAGE_STORAGE_PATH", "Pictures/xiaoluping");
        // TextUtils.isEmpty is true only for null or "", so a stored value of spaces is kept as it
        // is.
        String relativePath = TextUtils.isEmpty(relativePathSetting) ? picturesSuffix : relativePathSetting;

        return PathUtils.getExternalStoragePath() + File.separator + relativePath + File.separator;
    }


    /**
     * Key and default must stay in step with getVideoPathSetting. With the default, the result is
     * PathUtils.getExternalStoragePath() + "/Movies/xiaoluping/".
     */
    public static String getExternalVideoPath() {
        String relativePathSetting = SPUtils.getInstance().getString("KEY_EXTERNAL_VIDEO_STORAGE_PATH", "Movies/xiaoluping");
        String relativePath = TextUtils.isEmpty(relativePathSetting) ? moviesSuffix : relativePathSetting;
        return PathUtils.getExternalStoragePath() + File.separator + relativePath + File.separator;
    }

    /**
     * Gives the base Pictures folder without a trailing separator, for example root + "/Pictures",
     * and ignores the stored setting; getMoviesDirectory does the same for Movies.
     */
    public static String getPicturesDirectory() {
        return PathUtils.getExternalStoragePath() + File.separator + "Pictures";
    }

    public static String getMoviesDirectory() {
        return PathUtils.getExternalStoragePath() + File.separator + "Movies";
    }

    public static String getImagePathSetting() {
        String relativePathSetting = SPUtils.getInstance().getString("KEY_EXTERNAL_IMAGE_STORAGE_PATH", "Pictures/xiaoluping");
        return TextUtils.isEmpty(relativePathSetting) ? picturesSuffix : relativePathSetting;
    }

    public static String getVideoPathSetting() {
        String relativePathSetting = SPUtils.getInstance().getString("KEY_EXTERNAL_VIDEO_STORAGE_PATH", "Movies/xiaoluping");
        return TextUtils.isEmpty(relativePathSetting) ? moviesSuffix : relativePathSetting;
    }
}
