/*
 * Empty model contract for the device list; it declares nothing beyond IModel.
 */
package com.nordaza.record.screen.core.contract;

public interface DeviceListModel extends com.jess.arms.mvp.IModel {



}
