/*
 * Plain bean with four string fields and no checks. Each setter overwrites its field and each
 * getter returns it unchanged, so a field never set stays null.
 */
package com.nordaza.record.screen.mvp.model.vo;

/**
 * Request body for binding the device after login: maker, model, brand and SDK level as text.
 */
public class DeviceVo {

    private String brand;
    private String manufacturer;
    private String model;
    /**
     * A String, so a numeric level has to be turned into text before it is set.
     */
    private String osVersion;

    public String getBrand() {
        return brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
