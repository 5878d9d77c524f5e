/*
 * Loads the meal list and the current member, and drives a payment flow for a chosen meal.
 * submitOrder2 sends the order, and on success the returned order id goes to loadPrepayOrder. That
 * method's Order fields are copied into a PayReq, which the view receives through showPayRequest.
 * Each request is wrapped by RxLoading.applyLoading on the root view and subscribed with an
 * ErrorHandleSubscriber built from the shared errorHandler field. A failed response has its
 * message shown on the view. The member, order and prepay calls run only while SessionManager
 * holds user info.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.core.contract.MemberView;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.nordaza.record.screen.mvp.model.entity.Order;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.List;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MemberMealsPresenter
        extends BasePresenter<MemberModel2, MemberView> {

    /**
     * Passed to each ErrorHandleSubscriber this presenter creates, so all four requests share one
     * error path; onDestroy sets it to null.
     */
    RxErrorHandler errorHandler;

    public MemberMealsPresenter(MemberModel2 model, MemberView membersView) {
        super(model, membersView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown so the destroyed presenter no longer holds the handler.
        errorHandler = null;
    }

    public void loadMemberMeals() {
        Observable<BaseResponse<List<MemberMeals>>> observable = mModel.queryAllMemberMeals();
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MemberMeals>>>(errorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<MemberMeals>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            List<MemberMeals> data = baseResponse.getData();
                            // A null or empty list is not passed to the view at all, so the view
                            // keeps its previous state. Otherwise the first meal is marked
                            // selected before display; for example, three meals arrive with index
                            // 0 selected.
                            if (data != null && data.size() > 0) {
                                data.get(0).setSelected(true);
                                mRootView.showMealList(data);
                            }
                        } else {
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }
                });
    }

    public void loadMember(){
        // Without cached user info no request is made and the view gets no callback of any kind.
        if(SessionManager.getInstance().getUserInfo() != null){
            Observable<BaseResponse<Member>> observable = mModel.queryMemberByUserId();
            observable.compose(RxLoading.applyLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Member>>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse<Member> baseResponse) {
                            if (baseResponse.isSuccess()) {
                                mRootView.showMember(baseResponse.getData());
                            } else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    });
        }
    }

    public void onMealSelected(MemberMeals mealSelected) {
    }

    public void submitOrder2(Long mealId, String payway, Double paymentAmount){
        if(SessionManager.getInstance().getUserInfo() != null) {
            // BigDecimal.valueOf uses the double's canonical string form, so 9.9 is sent as 9.9
            // rather than a long binary expansion. paymentAmount must be non-null because it is
            // unboxed here.
            BigDecimal decimal = BigDecimal.valueOf(paymentAmount);
            Observable<BaseResponse<Long>> observable = mModel.submitOrder(mealId, payway, decimal);
            observable.compose(RxLoading.applyLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Long>>(errorHandler) {

                        @Override
                        public void onNext(BaseResponse<Long> baseResponse) {
                            if (baseResponse.isSuccess()) {
                               // The server's order id chains straight into the prepay request,
                               // which re-checks the session before calling the model.
                               loadPrepayOrder(baseResponse.getData());
                            } else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the payment parameters for an order id and hands them to startWechatPay. A failed
     * response only shows its message and starts no payment.
     */
    public void loadPrepayOrder(Long orderId) {
        if(SessionManager.getInstance().getUserInfo() != null) {
            Observable<BaseResponse<Order>> observable = mModel.prepayOrder(orderId);
            observable.compose(RxLoading.applyLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<Order>>(errorHandler) {

                        @Override
                        public void onNext(BaseResponse<Order> baseResponse) {
                            if (baseResponse.isSuccess()) {
                                Order data = baseResponse.getData();
                                startWechatPay(data);
                            } else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Copies the seven prepay fields of the Order one to one into a WeChat SDK PayReq and passes
     * it to the view; this method does not send the request itself.
     */
    private void startWechatPay(Order order) {
        PayReq payReq = new PayReq();
        payReq.appId = order.getAppId();
        payReq.partnerId = order.getPartnerId();
        payReq.prepayId = order.getPrepayId();
        payReq.nonceStr = order.getNonceStr();
        payReq.timeStamp = order.getTimestamp();
        payReq.packageValue = order.getPackageValue();
        payReq.sign = order.getSign();
        mRootView.showPayRequest(payReq);
    }
}
