/*
 * Binds an OrderModel to an OrderView through BasePresenter without adding any requests of its
 * own; onDestroy only delegates to the base class.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.core.contract.OrderView;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyPresenter extends BasePresenter<OrderModel, OrderView> {

    RxErrorHandler errorHandler;

    public MyPresenter(OrderModel model, OrderView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
