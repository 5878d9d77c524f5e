/*
 * Holds the devices bound to the account; each item carries maker, model, OS version and the time
 * it was added, all as the server's strings. Nothing here parses or checks them, and a field never
 * set stays null.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定设备列表
 */
public class DeviceEntity implements Serializable {

    /**
     * The same serialVersionUID as the other entities here; changing the fields without changing
     * it can break reading copies serialized earlier.
     */
    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Null, not empty, when the response omits it.
     */
    private List<DeviceItemEntity> list;

    public List<DeviceItemEntity> getList() {
        return list;
    }

    public void setList(List<DeviceItemEntity> list) {
        this.list = list;
    }

    /**
     * 绑定设备
     */
    public static class DeviceItemEntity implements Serializable {

        private static final long serialVersionUID = -1345910558078620805L;
        private String manufacturer;
        private String model;
        private String osVersion;
        private String addTime;

        public String getAddTime() {
            return addTime;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        /**
         * The OS version is text, so a caller that needs a number has to parse it and handle text
         * that is not numeric.
         */
        public String getOsVersion() {
            return osVersion;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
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
}
