/*
 * Holds one recorded video entry for a list: its file, a thumbnail Bitmap, display strings for
 * size, name, date, duration, width and height, a modification Date, and section and selection
 * flags. Entries order by lastModified through compareTo, so a natural-order sort puts earlier
 * dates first. Section entries carry only a Date so they sort in among the real items. The Bitmap
 * is held by reference, so any entry kept in memory keeps its thumbnail alive.
 */
package com.nordaza.record.screen.entity;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Date;

public class Video implements Comparable<Video> {
    private Bitmap thumbnail;
    private File file;
    private String fileSize;
    private String FileName;
    private String date;
    private String duration;
    private String height;
    private Date lastModified;
    private String width;
    private boolean isSection = false;
    private boolean isSelected = false;

    public Video() {
    }

    /**
     * Sets only name, file, thumbnail and date. Size, duration, dimensions and the date string
     * stay null until the setters fill them.
     */
    public Video(String FileName, File file, Bitmap thumbnail, Date lastModified) {
        this.FileName = FileName;
        this.file = file;
        this.thumbnail = thumbnail;
        this.lastModified = lastModified;
    }

    /**
     * Creates an entry carrying just the flag and a date, with no file or thumbnail, so reading
     * those fields from it gives null.
     */
    public Video(boolean isSection, Date date) {
        this.isSection = isSection;
        this.lastModified = date;
    }


    /**
     * Compares by lastModified only. It throws NullPointerException when either entry has no date,
     * as happens after the no-argument constructor.
     */
    @Override
    public int compareTo(Video video) {
        return this.getLastModified().compareTo(video.getLastModified());
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public File getFile() {
        return file;
    }


    public String getFileName() {
        return FileName;
    }

    public String getFileSize() {
        return fileSize;
    }


    public String getHeight() {
        return height;
    }

    public Date getLastModified() {
        return lastModified;
    }


    public Bitmap getThumbnail() {
        return thumbnail;
    }
    public String getWidth() {
        return width;
    }

    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
