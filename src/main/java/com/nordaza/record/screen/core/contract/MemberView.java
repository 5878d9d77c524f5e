/*
 * View contract for membership: it shows the member and the meal list, and receives a WeChat SDK
 * PayReq to present.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public interface MemberView extends com.jess.arms.mvp.IView {

    void showMember(Member member);

    void showMealList(List<MemberMeals> memberMeals);

    void showPayRequest(PayReq request);
}
