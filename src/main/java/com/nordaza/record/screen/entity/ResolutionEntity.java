/*
 * Plain holder for one resolution option: an integer plus a name and a description. It has only
 * the implicit no-argument constructor, so until the setters run the strings are null and the
 * integer is 0.
 */
package com.nordaza.record.screen.entity;

public class ResolutionEntity {
    private int resolution;
    private String resolutionName;
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public int getResolution() {
        return resolution;
    }

    public String getResolutionName() {
        return resolutionName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setResolutionName(String resolutionName) {
        this.resolutionName = resolutionName;
    }
}
