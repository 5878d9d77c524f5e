/*
 * Model contract for buying a membership. It looks up the current member and lists every meal
 * plan. It submits an order from a member id, a payment method and a BigDecimal amount, which
 * yields a Long, and it prepays an order by its id.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.nordaza.record.screen.mvp.model.entity.Order;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

public interface MemberModel2 extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse<Member>> queryMemberByUserId();

    Observable<BaseResponse<List<MemberMeals>>> queryAllMemberMeals();

    Observable<BaseResponse<Long>> submitOrder(Long memberId, String paymentMeth, BigDecimal amount);

    Observable<BaseResponse<Order>> prepayOrder(Long orderId);

}
