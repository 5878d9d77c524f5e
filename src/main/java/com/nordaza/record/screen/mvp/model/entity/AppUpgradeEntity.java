/*
 * Holds the latest-version record returned by getLatestAppVersionInfo: download location, file
 * name, checksum, size, version number and name, change log, and status flags. It is a plain
 * mutable bean filled one field at a time, and because it is Serializable it can be written with
 * Java serialization.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;

/**
 * APP升级模型类
 */
public class AppUpgradeEntity implements Serializable {

    /**
     * forceConstraint 是否强制更新
     */

    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Timestamps are kept as the raw strings received, with no parsing here.
     */
    private String addTime;
    private String apkFileUrl;
    private int appId;
    private int client;
    private int draft;
    private String fileName;
    /**
     * Held as an int rather than a boolean, so callers compare the number; an unset value reads as
     * 0.
     */
    private int forceConstraint;
    /**
     * Boxed Long, so an unset id is null, while the primitive fields fall back to 0.
     */
    private Long id;
    /**
     * Stored as received, with no format check; comparing it with a file digest is left to the
     * caller.
     */
    private String md5;
    private int status;
    /**
     * A long, so sizes above the int range of about 2 GB still fit.
     */
    private long targetSize;
    private String updateLog;
    private String updateTime;
    /**
     * Numeric build version that can be compared as an int, unlike the display string in
     * versionName.
     */
    private int versionCode;
    private String versionName;

    public String getAddTime() {
        return addTime;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public int getAppId() {
        return appId;
    }

    public int getClient() {
        return client;
    }

    public int getDraft() {
        return draft;
    }

    public String getFileName() {
        return fileName;
    }

    public int getForceConstraint() {
        return forceConstraint;
    }

    public Long getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public int getStatus() {
        return status;
    }

    public long getTargetSize() {
        return targetSize;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setForceConstraint(int forceConstraint) {
        this.forceConstraint = forceConstraint;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetSize(long targetSize) {
        this.targetSize = targetSize;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
