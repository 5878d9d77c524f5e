/*
 * Describes one recording quality option: a display name, an int resolution and a selected flag
 * that a list can toggle, held in a Serializable mutable bean.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;

/**
 * 录制画质
 */
public class QualityEntity implements Serializable{

    private static final long serialVersionUID = -1345910558078620805L;
    private String name;
    private int resolution;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public int getResolution() {
        return resolution;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    /**
     * The accessors follow the bean pattern isSelected/setSelected for the boolean field
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
