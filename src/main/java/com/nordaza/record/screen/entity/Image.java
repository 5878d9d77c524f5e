/*
 * Holds one screenshot entry for a list: its path, file, display strings for date and size, a
 * modification Date, and flags for section and selection state. Entries order by lastModified
 * through compareTo, so a natural-order sort puts earlier dates first. Section entries carry only
 * a Date, which lets them sort in among the real items.
 */
package com.nordaza.record.screen.entity;

import java.io.File;
import java.util.Date;

public class Image implements Comparable<Image> {


    private String path;
    private File file;
    private String date;
    private String fileName;
    private String fileSize;
    private Date lastModified;
    private boolean isSection = false;
    private boolean isSelected = false;

    public Image() {
    }

    public Image(String fileName, Date lastModified) {
        this.fileName = fileName;
        this.lastModified = lastModified;
    }

    /**
     * Builds an entry with only the flag and date set. Path, file and name stay null, so only
     * lastModified is usable, for ordering.
     */
    public Image(boolean isSection, Date date) {
        this.isSection = isSection;
        this.lastModified = date;
    }


    /**
     * Compares by lastModified only. It throws NullPointerException when either entry has no date,
     * which is the case after the no-argument constructor.
     */
    @Override
    public int compareTo(Image image) {
        return this.getLastModified().compareTo(image.getLastModified());
    }

    public String getDate() {
        return date;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }


    public Date getLastModified() {
        return lastModified;
    }

    public String getPath() {
        return path;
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


    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }


    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }


    public void setPath(String path) {
        this.path = path;
    }


    public void setSection(boolean section) {
        isSection = section;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
