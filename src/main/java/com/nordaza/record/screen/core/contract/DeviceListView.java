/*
 * View contract for the device list: it receives a list of device items and stops the refresh
 * indicator.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;

import java.util.List;

public interface DeviceListView extends com.jess.arms.mvp.IView {

    void showDeviceList(List<DeviceEntity.DeviceItemEntity> data);

    void stopRefreshing();
}
