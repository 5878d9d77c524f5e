/*
 * Binds device list items into item_device, showing manufacturer, model and API level on one line,
 * plus the time the device was bound.
 */
package com.nordaza.record.screen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;

import java.util.ArrayList;

/**
 * 设备列表适配器
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceEntity.DeviceItemEntity, BaseViewHolder> {

    public DeviceAdapter(ArrayList<DeviceEntity.DeviceItemEntity> datas) {
        super(R.layout.item_device);
    }

    /**
     * Prefixes the raw OS version with "API" and no space, so "30" becomes "API30" and a null
     * version gives "APInull".
     */
    private String formatApiLevel(String osVersion) {
        return "API" + osVersion;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity.DeviceItemEntity item) {
        helper.setText(R.id.tv_device, item.getManufacturer() + "/" + item.getModel() + " " + formatApiLevel(item.getOsVersion()));
        helper.setText(R.id.tv_addTime, "绑定于：" + item.getAddTime());

    }
}
