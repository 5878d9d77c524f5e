/*
 * Membership and order requests: the current member record, all meal plans, creating an order,
 * asking for prepay data and updating an order. Each method gets SrService from the inherited
 * repository manager and returns its Observable, so nothing is sent before subscription. The Long
 * payload of submitOrder has the same type as the orderId parameter of prepayOrder, which lets its
 * result be passed straight on.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.DeviceListModel;
import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.nordaza.record.screen.mvp.model.entity.Order;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

public class MemberModel extends BaseModel implements MemberModel2, DeviceListModel {
    public MemberModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Member>> queryMemberByUserId() {
        // No user id is passed, despite the name; whatever picks the member is outside this call.
        return mRepositoryManager.obtainRetrofitService(SrService.class).queryMemberByUserId();
    }

    @Override
    public Observable<BaseResponse<List<MemberMeals>>> queryAllMemberMeals() {
        // Returns the whole list of meal plans in one response, with no paging.
        return mRepositoryManager.obtainRetrofitService(SrService.class).queryAllMemberMeals();
    }

    @Override
    public Observable<BaseResponse<Order>> prepayOrder(Long orderId) {
        // The boxed orderId is forwarded as is, so a null is not caught here.
        return mRepositoryManager.obtainRetrofitService(SrService.class).prepayOrder(orderId);
    }

    @Override
    public Observable<BaseResponse<Long>> submitOrder(Long memberMealId, String mealName, BigDecimal price) {
        // Price is a BigDecimal so the amount keeps its exact decimal value; id, name and price
        // are all sent as given, with no check that they match a plan from queryAllMemberMeals.
        return mRepositoryManager.obtainRetrofitService(SrService.class).submitOrder(memberMealId, mealName, price);
    }

    /**
     * prepayId is forwarded unchecked; the raw response has no typed payload.
     */
    public Observable<BaseResponse> updateOrder(String prepayId) {
        return mRepositoryManager.obtainRetrofitService(SrService.class).updateOrder(prepayId);
    }
}
