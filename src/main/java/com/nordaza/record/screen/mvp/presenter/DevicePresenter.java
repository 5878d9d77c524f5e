/*
 * Loads one page of the devices bound to the account, ten per page, and passes the list to the
 * view. A failed reply shows the server message, and either a failed reply or a transport error
 * stops the view's refresh indicator.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.core.contract.DeviceListView;
import com.nordaza.record.screen.core.contract.DeviceModel2;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DevicePresenter extends BasePresenter<DeviceModel2, DeviceListView> {

    RxErrorHandler errorHandler;
    CommonPresenter commonPresenter;

    public DevicePresenter(DeviceModel2 model, DeviceListView view) {
        super(model, view);
    }

    public void loadDevices(int page) {

        // The page size is fixed at 10; the page number is passed to the model unchanged.
        mModel.listBindDevice(page, 10)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<DeviceEntity>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<DeviceEntity> response) {
                    if (response.isSuccess()) {

                        // The success path does not call stopRefreshing; only the failure and
                        // error paths do.
                        mRootView.showDeviceList(response.getData().getList());
                    } else {
                        mRootView.showMessage(response.getMsg());
                        mRootView.stopRefreshing();
                    }
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    // super.onError passes the throwable to RxErrorHandler first, then the refresh
                    // indicator is stopped.
                    super.onError(t);
                    mRootView.stopRefreshing();
                }
            });
    }
}
