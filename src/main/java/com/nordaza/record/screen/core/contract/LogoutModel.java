/*
 * Model contract for ending a session: logging out and unregistering the account, each returning
 * an Observable of BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public interface LogoutModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> logout();

    Observable<BaseResponse> unregisterAccount();

}
