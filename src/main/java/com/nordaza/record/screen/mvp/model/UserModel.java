/*
 * Binding requests for settings: linking a phone number, a WeChat account or a third-party account
 * to the current user. Each call fetches SrService from the inherited repository manager and
 * returns its Observable, so the request goes out only on subscription. A lifecycle hook logs on
 * pause but releases nothing.
 */
package com.nordaza.record.screen.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import timber.log.Timber;

import io.reactivex.Observable;

public class UserModel extends BaseModel
        implements SettingsModel, BindPhoneModel, ThirdPartBindModel {
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> bindPhone(RegisterVo vo) {
        // Reuses the registration body object for phone binding; its fields are sent as given.
        return mRepositoryManager.obtainRetrofitService(SrService.class).bindPhone(vo);
    }

    @Override
    public Observable<BaseResponse> bindWxByCode(String code) {
        // The WeChat code is forwarded unchecked and the reply is an untyped BaseResponse.
        return mRepositoryManager.obtainRetrofitService(SrService.class).bindWxByCode(code);
    }

    @Override
    public Observable<BaseResponse> bindQQByCode(String type, ThirdPartLogonVo vo) {
        // Takes the same type string and body object as AuthModel.loginByThirdPart, but calls the
        // bind endpoint, so the same inputs bind instead of log in.
        return mRepositoryManager.obtainRetrofitService(SrService.class).bindQQByCode(type, vo);
    }

    /**
     * Runs only if this model is registered as an observer of some lifecycle; otherwise the method
     * is never called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        // Only writes a debug line; the empty array fills the varargs so no format arguments are
        // applied.
        Timber.d("Release Resource", new Object[0]);
    }
}
