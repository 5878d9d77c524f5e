/*
 * Model contract that fetches bound devices one page at a time, given a page number and a page
 * size, as an Observable.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;

import io.reactivex.Observable;

public interface DeviceModel2 extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse<DeviceEntity>> listBindDevice(int pageNumber, int pageSize);

}
