package com.nordaza.record.screen.entity;

/**
 * Plain holder pairing an orientation's display name with its stored value. No field is
 * validated.
 */
public class OrientationEntity {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
