package com.nordaza.record.screen.di.component;

import android.app.Application;

import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.di.module.ProvideAboutModelFactory;
import com.nordaza.record.screen.di.module.ProvideAboutViewFactory;
import com.nordaza.record.screen.di.module.ProvideAccountUtilsFactory;
import com.nordaza.record.screen.di.module.ProvideBindAccountModelFactory;
import com.nordaza.record.screen.di.module.ProvideBindAccountViewFactory;
import com.nordaza.record.screen.di.module.ProvideBindPhoneModelFactory;
import com.nordaza.record.screen.di.module.ProvideBindPhoneViewFactory;
import com.nordaza.record.screen.di.module.ProvideCommonModelFactory;
import com.nordaza.record.screen.di.module.ProvideCommonViewFactory;
import com.nordaza.record.screen.di.module.ProvideDeviceModelFactory;
import com.nordaza.record.screen.di.module.ProvideDeviceViewFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackDetailModelFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackDetailViewFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackListModelFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackListViewFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackModelFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackViewFactory;
import com.nordaza.record.screen.di.module.ProvideLogonModelFactory;
import com.nordaza.record.screen.di.module.ProvideLogonViewFactory;
import com.nordaza.record.screen.di.module.ProvideMainModelFactory;
import com.nordaza.record.screen.di.module.ProvideMainViewFactory;
import com.nordaza.record.screen.di.module.ProvideMemberMealsModelFactory;
import com.nordaza.record.screen.di.module.ProvideMemberMealsViewFactory;
import com.nordaza.record.screen.di.module.ProvideMyModelFactory;
import com.nordaza.record.screen.di.module.ProvideMyViewFactory;
import com.nordaza.record.screen.di.module.ProvideProfileModelFactory;
import com.nordaza.record.screen.di.module.ProvideProfileViewFactory;
import com.nordaza.record.screen.di.module.ProvideRegisterModelFactory;
import com.nordaza.record.screen.di.module.ProvideRegisterViewFactory;
import com.nordaza.record.screen.di.module.ProvideResetPasswordModelFactory;
import com.nordaza.record.screen.di.module.ProvideResetPasswordViewFactory;
import com.nordaza.record.screen.di.module.ProvideSettingsModelFactory;
import com.nordaza.record.screen.di.module.ProvideSettingsViewFactory;
import com.nordaza.record.screen.di.module.ProvideVCodeModelFactory;
import com.nordaza.record.screen.di.module.ProvideVCodeViewFactory;
import com.nordaza.record.screen.di.module.ProvideWxPayModelFactory;
import com.nordaza.record.screen.di.module.ProvideWxPayViewFactory;
import com.nordaza.record.screen.feature.contract.AboutContractModel;
import com.nordaza.record.screen.feature.contract.AboutContractView;
import com.nordaza.record.screen.feature.contract.BindAccountContractModel;
import com.nordaza.record.screen.feature.contract.BindAccountContractView;
import com.nordaza.record.screen.feature.contract.BindPhoneContractModel;
import com.nordaza.record.screen.feature.contract.BindPhoneContractView;
import com.nordaza.record.screen.feature.contract.CommonContractModel;
import com.nordaza.record.screen.feature.contract.CommonContractView;
import com.nordaza.record.screen.feature.contract.DeviceContractModel;
import com.nordaza.record.screen.feature.contract.DeviceContractView;
import com.nordaza.record.screen.feature.contract.FeedbackContractModel;
import com.nordaza.record.screen.feature.contract.FeedbackContractView;
import com.nordaza.record.screen.feature.contract.FeedbackDetailContractModel;
import com.nordaza.record.screen.feature.contract.FeedbackDetailContractView;
import com.nordaza.record.screen.feature.contract.FeedbackListContractModel;
import com.nordaza.record.screen.feature.contract.FeedbackListContractView;
import com.nordaza.record.screen.feature.contract.LogonContractModel;
import com.nordaza.record.screen.feature.contract.LogonContractView;
import com.nordaza.record.screen.feature.contract.MainContractModel;
import com.nordaza.record.screen.feature.contract.MainContractView;
import com.nordaza.record.screen.feature.contract.MemberMealsContractModel;
import com.nordaza.record.screen.feature.contract.MemberMealsContractView;
import com.nordaza.record.screen.feature.contract.MyContractModel;
import com.nordaza.record.screen.feature.contract.MyContractView;
import com.nordaza.record.screen.feature.contract.ProfileContractModel;
import com.nordaza.record.screen.feature.contract.ProfileContractView;
import com.nordaza.record.screen.feature.contract.RegisterContractModel;
import com.nordaza.record.screen.feature.contract.RegisterContractView;
import com.nordaza.record.screen.feature.contract.ResetPasswordContractModel;
import com.nordaza.record.screen.feature.contract.ResetPasswordContractView;
import com.nordaza.record.screen.feature.contract.SettingsContractModel;
import com.nordaza.record.screen.feature.contract.SettingsContractView;
import com.nordaza.record.screen.feature.contract.VCodeContractModel;
import com.nordaza.record.screen.feature.contract.VCodeContractView;
import com.nordaza.record.screen.feature.contract.WxPayContractModel;
import com.nordaza.record.screen.feature.contract.WxPayContractView;
import com.nordaza.record.screen.mvp.model.AboutModel;
import com.nordaza.record.screen.mvp.model.AboutModel_Factory;
import com.nordaza.record.screen.mvp.model.AuthModel;
import com.nordaza.record.screen.mvp.model.AuthModel_Factory;
import com.nordaza.record.screen.mvp.model.CommonModel;
import com.nordaza.record.screen.mvp.model.CommonModel_Factory;
import com.nordaza.record.screen.mvp.model.DeviceModel;
import com.nordaza.record.screen.mvp.model.DeviceModel_Factory;
import com.nordaza.record.screen.mvp.model.FeedbackModel;
import com.nordaza.record.screen.mvp.model.FeedbackModel_Factory;
import com.nordaza.record.screen.mvp.model.MainModel;
import com.nordaza.record.screen.mvp.model.MainModel_Factory;
import com.nordaza.record.screen.mvp.model.MemberModel;
import com.nordaza.record.screen.mvp.model.MemberModel_Factory;
import com.nordaza.record.screen.mvp.model.MyModel;
import com.nordaza.record.screen.mvp.model.MyModel_Factory;
import com.nordaza.record.screen.mvp.model.UserModel;
import com.nordaza.record.screen.mvp.model.UserModel_Factory;
import com.nordaza.record.screen.mvp.presenter.AboutPresenter;
import com.nordaza.record.screen.mvp.presenter.AboutPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.AboutPresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.BindPhonePresenter;
import com.nordaza.record.screen.mvp.presenter.BindPhonePresenterFactory;
import com.nordaza.record.screen.mvp.presenter.BindQQPresenter;
import com.nordaza.record.screen.mvp.presenter.BindQQPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.BindWxPresenter;
import com.nordaza.record.screen.mvp.presenter.BindWxPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.CommonPresenter;
import com.nordaza.record.screen.mvp.presenter.CommonPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.CommonPresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.DevicePresenter;
import com.nordaza.record.screen.mvp.presenter.DevicePresenterFactory;
import com.nordaza.record.screen.mvp.presenter.DevicePresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.FeedbackDetailPresenter;
import com.nordaza.record.screen.mvp.presenter.FeedbackDetailPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.FeedbackListPresenter;
import com.nordaza.record.screen.mvp.presenter.FeedbackListPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.FeedbackPresenter;
import com.nordaza.record.screen.mvp.presenter.FeedbackPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.LogonPresenter;
import com.nordaza.record.screen.mvp.presenter.LogonPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.LogonPresenterInjector;
import com.nordaza.record.screen.mvp.presenter.MainPresenter;
import com.nordaza.record.screen.mvp.presenter.MainPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.MemberMealsPresenter;
import com.nordaza.record.screen.mvp.presenter.MemberMealsPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.MyPresenter;
import com.nordaza.record.screen.mvp.presenter.MyPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.ProfilePresenter;
import com.nordaza.record.screen.mvp.presenter.ProfilePresenterFactory;
import com.nordaza.record.screen.mvp.presenter.RegisterPresenter;
import com.nordaza.record.screen.mvp.presenter.RegisterPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.RegisterPresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.ResetPasswordPresenter;
import com.nordaza.record.screen.mvp.presenter.ResetPasswordPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.ResetPasswordPresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.SettingsPresenter;
import com.nordaza.record.screen.mvp.presenter.SettingsPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.SettingsPresenterMembersInjector;
import com.nordaza.record.screen.mvp.presenter.VCodePresenter;
import com.nordaza.record.screen.mvp.presenter.VCodePresenterFactory;
import com.nordaza.record.screen.mvp.presenter.WxPayPresenter;
import com.nordaza.record.screen.mvp.presenter.WxPayPresenterFactory;
import com.nordaza.record.screen.mvp.presenter.WxPayPresenterMembersInjector;
import com.nordaza.record.screen.mvp.ui.activity.AboutActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindPhoneActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindPhoneActivityInjector;
import com.nordaza.record.screen.mvp.ui.activity.BindQQActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindWxActivity;
import com.nordaza.record.screen.mvp.ui.activity.DeviceActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackDetailActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackListActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivityInjector;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.mvp.ui.activity.MemberMealsActivity;
import com.nordaza.record.screen.mvp.ui.activity.ProfileActivity;
import com.nordaza.record.screen.mvp.ui.activity.RegisterActivity;
import com.nordaza.record.screen.mvp.ui.activity.RegisterActivityInjector;
import com.nordaza.record.screen.mvp.ui.activity.ResetPasswordActivity;
import com.nordaza.record.screen.mvp.ui.activity.ResetPasswordActivityInjector;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.mvp.ui.activity.VCodeActivity;
import com.nordaza.record.screen.mvp.ui.fragment.MyFragment;
import com.nordaza.record.screen.utils.AccountUtils;
import com.nordaza.record.screen.wxapi.WXPayEntryActivity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This component fills presenters and a few helpers into activities and MyFragment. It takes
 * application-wide objects from a parent AppComponent. Providers wrapped in DoubleCheck hold one
 * instance per DaggerAppComponent, so a second component built from the same modules gets its own
 * set.
 */
public final class DaggerAppComponent implements ViewInjector {
    private Provider<WxPayContractView> wxPayContractViewProvider;
    private Provider<UserModel> userModelProvider;
    private Provider<BindPhoneContractModel> bindPhoneContractModelProvider;
    private Provider<BindPhoneContractView> bindPhoneContractViewProvider;
    private Provider<CommonPresenter> commonPresenterProvider;
    private Provider<BindPhonePresenter> bindPhonePresenterProvider;
    private Provider<MainModel> mainModelProvider;
    private Provider<MainContractModel> mainContractModelProvider;
    private Provider<MainContractView> mainContractViewProvider;
    private Provider<Application> applicationProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<ProfileContractModel> profileContractModelProvider;
    private Provider<ProfileContractView> profileContractViewProvider;
    private Provider<ProfilePresenter> profilePresenterProvider;
    private Provider<VCodeContractModel> vCodeContractModelProvider;
    private Provider<VCodeContractView> vCodeContractViewProvider;
    private Provider<VCodePresenter> vCodePresenterProvider;
    private Provider<BindAccountContractModel> bindAccountContractModelProvider;
    private Provider<BindAccountContractView> bindAccountContractViewProvider;
    private Provider<BindWxPresenter> bindWxPresenterProvider;
    private Provider<BindQQPresenter> bindQQPresenterProvider;
    private Provider<DeviceContractModel> deviceContractModelProvider;
    private Provider<DeviceContractView> deviceContractViewProvider;
    private Provider<FeedbackContractModel> feedbackContractModelProvider;
    private Provider<FeedbackContractView> feedbackContractViewProvider;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;
    private Provider<FeedbackModel> feedbackModelProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<FeedbackListContractModel> feedbackListContractModelProvider;
    private Provider<MyModel> myModelProvider;
    private Provider<FeedbackListContractView> feedbackListContractViewProvider;
    private Provider<MyContractModel> myContractModelProvider;
    private Provider<FeedbackListPresenter> feedbackListPresenterProvider;
    private Provider<MyContractView> myContractViewProvider;
    private Provider<FeedbackDetailContractModel> feedbackDetailContractModelProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<FeedbackDetailContractView> feedbackDetailContractViewProvider;
    private Provider<MyPresenter> myPresenterProvider;
    private Provider<FeedbackDetailPresenter> feedbackDetailPresenterProvider;
    private Provider<AuthModel> authModelProvider;
    private Provider<AboutModel> aboutModelProvider;
    private Provider<LogonContractModel> logonContractModelProvider;
    private Provider<AboutContractModel> aboutContractModelProvider;
    private Provider<LogonContractView> logonContractViewProvider;
    private Provider<AboutContractView> aboutContractViewProvider;
    private Provider<CommonModel> commonModelProvider;
    private Provider<CommonContractModel> commonContractModelProvider;
    private Provider<CommonContractView> commonContractViewProvider;
    private Provider<DeviceModel> deviceModelProvider;
    private Provider<AccountUtils> accountUtilsProvider;
    private Provider<RegisterContractModel> registerContractModelProvider;
    private Provider<RegisterContractView> registerContractViewProvider;
    private Provider<ResetPasswordContractModel> resetPasswordContractModelProvider;
    private Provider<ResetPasswordContractView> resetPasswordContractViewProvider;
    private Provider<SettingsContractModel> settingsContractModelProvider;
    private Provider<SettingsContractView> settingsContractViewProvider;
    private Provider<MemberModel> memberModelProvider;
    private Provider<MemberMealsContractModel> memberMealsContractModelProvider;
    private Provider<MemberMealsContractView> memberMealsContractViewProvider;
    private Provider<MemberMealsPresenter> memberMealsPresenterProvider;
    private Provider<WxPayContractModel> wxPayContractModelProvider;
    /**
     * The inject methods read the error handler through this field on every injection.
     */
    private final AppComponent appComponent;

    /**
     * The field is assigned before initialize runs. initialize itself reads only its parameters.
     */
    private DaggerAppComponent(AppModule appModuleParam, CommonModule serviceModuleParam,
                               AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(appModuleParam, serviceModuleParam, appComponentParam);
    }

    /**
     * build() fails if any of the three dependencies has not been set on the returned Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setting fields is the second stage, after the constructor has run. The error handler is
     * fetched from the parent component now, at injection time, not when the component is built. A
     * null result throws NullPointerException with the message below before any field is set.
     * newCommonPresenter then fetches the error handler a second time for the nested presenter.
     */
    private AboutPresenter injectAboutPresenter(AboutPresenter aboutPresenter) {
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        AboutPresenterMembersInjector
                .setErrorHandler(aboutPresenter, rxErrorHandler);
        AboutPresenterMembersInjector.setCommonPresenter(aboutPresenter,
                newCommonPresenter());
        return aboutPresenter;
    }

    /**
     * Only the error handler is set here. A CommonPresenter never receives a nested
     * CommonPresenter, so newCommonPresenter cannot recurse.
     */
    private CommonPresenter injectCommonPresenter(CommonPresenter commonPresenter) {
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        CommonPresenterMembersInjector
                .setErrorHandler(commonPresenter, rxErrorHandler);
        return commonPresenter;
    }

    private DevicePresenter injectDevicePresenter(DevicePresenter devicePresenter) {
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        DevicePresenterMembersInjector
                .setErrorHandler(devicePresenter, rxErrorHandler);
        DevicePresenterMembersInjector.setCommonPresenter(devicePresenter,
                newCommonPresenter());
        return devicePresenter;
    }

    /**
     * In this method the CommonPresenter and the DeviceModel are set before the error handler is
     * fetched. A null error handler therefore throws after two fields are already assigned. The
     * exception propagates out of inject, so the activity never receives this presenter.
     */
    private LogonPresenter injectLogonPresenter(LogonPresenter logonPresenter) {
        LogonPresenterInjector
                .injectCommonPresenter(logonPresenter, newCommonPresenter());
        // deviceModelProvider is scoped, so this is the same DeviceModel that backs the Device
        // contract model.
        LogonPresenterInjector.injectDeviceModel(logonPresenter, deviceModelProvider.get());
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        LogonPresenterInjector
                .injectErrorHandler(logonPresenter, rxErrorHandler);
        return logonPresenter;
    }

    /**
     * Here the CommonPresenter is set first and the error handler second. A null error handler
     * throws after the CommonPresenter is already assigned.
     */
    private RegisterPresenter injectRegisterPresenter(RegisterPresenter registerPresenter) {
        RegisterPresenterMembersInjector.setCommonPresenter(registerPresenter,
                newCommonPresenter());
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        RegisterPresenterMembersInjector
                .setErrorHandler(registerPresenter, rxErrorHandler);
        return registerPresenter;
    }

    /**
     * This method follows the same two-step order as injectRegisterPresenter. The nested
     * CommonPresenter is new on every call.
     */
    private ResetPasswordPresenter injectResetPasswordPresenter(
            ResetPasswordPresenter resetPasswordPresenter) {
        ResetPasswordPresenterMembersInjector
                .setCommonPresenter(resetPasswordPresenter, newCommonPresenter());
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        ResetPasswordPresenterMembersInjector
                .setErrorHandler(resetPasswordPresenter, rxErrorHandler);
        return resetPasswordPresenter;
    }

    /**
     * SettingsPresenter only receives an error handler. No CommonPresenter is built for it.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter settingsPresenter) {
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        SettingsPresenterMembersInjector
                .setErrorHandler(settingsPresenter, rxErrorHandler);
        return settingsPresenter;
    }

    /**
     * The nested CommonPresenter is built before the error handler is fetched. Both calls go to
     * the parent component for the error handler.
     */
    private WxPayPresenter injectWxPayPresenter(WxPayPresenter wxPayPresenter) {
        WxPayPresenterMembersInjector
                .setCommonPresenter(wxPayPresenter, newCommonPresenter());
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        WxPayPresenterMembersInjector
                .setErrorHandler(wxPayPresenter, rxErrorHandler);
        return wxPayPresenter;
    }

    // Builds the scoped providers for models, contract implementations and presenters.
    private void initialize(final AppModule appModuleParam,
                            final CommonModule serviceModuleParam,
                            final AppComponent appComponentParam) {
        // repositoryManagerProvider is assigned inside this nested expression rather than on its
        // own line, and every model provider built later in this method reads it. Moving any model
        // provider above this statement would hand its factory a null provider. The MyModel made
        // here is also reused by the VCode and Feedback contract models further down.
        this.myContractModelProvider = DoubleCheck.provider(
                ProvideMyModelFactory.create(appModuleParam,
                        this.myModelProvider = DoubleCheck.provider(
                                MyModel_Factory.create(this.repositoryManagerProvider =
                                        new IntegrationProvider(appComponentParam)))));
        // View providers only take the module and are cached. Every call therefore returns the
        // single view object the module supplied first for this component.
        this.myContractViewProvider =
                DoubleCheck.provider(ProvideMyViewFactory.create(appModuleParam));
        // Every presenter factory in this method takes this provider, so it must be set before the
        // first of them, the MyPresenter factory just below. It does not cache anything: each get
        // asks the parent component again and throws NullPointerException if the parent returns
        // null.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.myPresenterProvider =
                DoubleCheck.provider(MyPresenterFactory.create(this.myContractModelProvider,
                        this.myContractViewProvider, this.rxErrorHandlerProvider));
        // authModelProvider is assigned inside this expression and reused by the Register,
        // ResetPassword and Settings contract models. Those four contract models therefore wrap
        // one AuthModel per component, and this statement must stay above them.
        this.logonContractModelProvider =
                DoubleCheck.provider(ProvideLogonModelFactory.create(appModuleParam,
                        this.authModelProvider =
                                DoubleCheck.provider(AuthModel_Factory.create(this.repositoryManagerProvider))));
        this.logonContractViewProvider =
                DoubleCheck.provider(ProvideLogonViewFactory.create(appModuleParam));
        this.commonContractModelProvider =
                DoubleCheck.provider(ProvideCommonModelFactory.create(serviceModuleParam,
                        this.commonModelProvider =
                                DoubleCheck.provider(CommonModel_Factory.create(this.repositoryManagerProvider))));
        this.commonContractViewProvider =
                DoubleCheck.provider(ProvideCommonViewFactory.create(serviceModuleParam));
        // This provider is assigned on its own line because two consumers read it: the Device
        // contract model and injectLogonPresenter.
        this.deviceModelProvider =
                DoubleCheck.provider(DeviceModel_Factory.create(this.repositoryManagerProvider));
        // Because this provider is cached, the BindPhone, Logon, Register and ResetPassword
        // activities all receive the same AccountUtils instance.
        this.accountUtilsProvider =
                DoubleCheck.provider(ProvideAccountUtilsFactory.create(appModuleParam));
        this.registerContractModelProvider =
                DoubleCheck.provider(ProvideRegisterModelFactory.create(appModuleParam, this.authModelProvider));
        this.registerContractViewProvider =
                DoubleCheck.provider(ProvideRegisterViewFactory.create(appModuleParam));
        this.resetPasswordContractModelProvider =
                DoubleCheck.provider(ProvideResetPasswordModelFactory.create(appModuleParam, this.authModelProvider));
        this.resetPasswordContractViewProvider =
                DoubleCheck.provider(ProvideResetPasswordViewFactory.create(appModuleParam));
        this.settingsContractModelProvider =
                DoubleCheck.provider(ProvideSettingsModelFactory.create(appModuleParam, this.authModelProvider));
        this.settingsContractViewProvider =
                DoubleCheck.provider(ProvideSettingsViewFactory.create(appModuleParam));
        // memberModelProvider is assigned inside this expression, and the WxPay contract model
        // depends on it, so this statement must come before that one.
        this.memberMealsContractModelProvider =
                DoubleCheck.provider(ProvideMemberMealsModelFactory.create(appModuleParam,
                        this.memberModelProvider =
                                DoubleCheck.provider(MemberModel_Factory.create(this.repositoryManagerProvider))));
        this.memberMealsContractViewProvider =
                DoubleCheck.provider(ProvideMemberMealsViewFactory.create(appModuleParam));
        this.memberMealsPresenterProvider =
                DoubleCheck.provider(MemberMealsPresenterFactory.create(this.memberMealsContractModelProvider,
                        this.memberMealsContractViewProvider, this.rxErrorHandlerProvider));
        this.wxPayContractModelProvider =
                DoubleCheck.provider(ProvideWxPayModelFactory.create(appModuleParam, this.memberModelProvider));
        this.wxPayContractViewProvider =
                DoubleCheck.provider(ProvideWxPayViewFactory.create(appModuleParam));
        // userModelProvider is assigned here and later read by the Profile and BindAccount
        // contract models. One UserModel therefore backs all three contract models.
        this.bindPhoneContractModelProvider =
                DoubleCheck.provider(ProvideBindPhoneModelFactory.create(appModuleParam,
                        this.userModelProvider =
                                DoubleCheck.provider(UserModel_Factory.create(this.repositoryManagerProvider))));
        this.bindPhoneContractViewProvider =
                DoubleCheck.provider(ProvideBindPhoneViewFactory.create(appModuleParam));
        // Not scoped: every request gets a new CommonPresenter.
        this.commonPresenterProvider =
                CommonPresenterFactory.create(this.commonContractModelProvider,
                        this.commonContractViewProvider, this.rxErrorHandlerProvider);
        // commonPresenterProvider has to be assigned before this statement. The Main, Profile,
        // VCode, BindWx, BindQQ, FeedbackList and FeedbackDetail presenter factories below capture
        // it as well. Unlike the providers around it, it is not wrapped in DoubleCheck, so every
        // get on it yields a new CommonPresenter.
        this.bindPhonePresenterProvider =
                DoubleCheck.provider(BindPhonePresenterFactory.create(this.bindPhoneContractModelProvider,
                        this.bindPhoneContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        this.mainContractModelProvider =
                DoubleCheck.provider(ProvideMainModelFactory.create(appModuleParam,
                        this.mainModelProvider =
                                DoubleCheck.provider(MainModel_Factory.create(this.repositoryManagerProvider))));
        this.mainContractViewProvider =
                DoubleCheck.provider(ProvideMainViewFactory.create(appModuleParam));
        // Only the MainPresenter factory uses this provider. It does not cache: each get asks the
        // parent component again and null-checks the result.
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.mainPresenterProvider =
                DoubleCheck.provider(MainPresenterFactory.create(this.mainContractModelProvider,
                        this.mainContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider,
                        this.applicationProvider));
        this.profileContractModelProvider =
                DoubleCheck.provider(ProvideProfileModelFactory.create(appModuleParam, this.userModelProvider));
        this.profileContractViewProvider =
                DoubleCheck.provider(ProvideProfileViewFactory.create(appModuleParam));
        this.profilePresenterProvider =
                DoubleCheck.provider(ProfilePresenterFactory.create(this.profileContractModelProvider,
                        this.profileContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        this.vCodeContractModelProvider =
                DoubleCheck.provider(ProvideVCodeModelFactory.create(appModuleParam, this.myModelProvider));
        this.vCodeContractViewProvider =
                DoubleCheck.provider(ProvideVCodeViewFactory.create(appModuleParam));
        this.vCodePresenterProvider =
                DoubleCheck.provider(VCodePresenterFactory.create(this.vCodeContractModelProvider,
                        this.vCodeContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        this.bindAccountContractModelProvider =
                DoubleCheck.provider(ProvideBindAccountModelFactory.create(appModuleParam, this.userModelProvider));
        this.bindAccountContractViewProvider =
                DoubleCheck.provider(ProvideBindAccountViewFactory.create(appModuleParam));
        // BindWx and BindQQ presenters are built from the same scoped bindAccount contract model
        // and view providers, so they share those two instances.
        this.bindWxPresenterProvider =
                DoubleCheck.provider(BindWxPresenterFactory.create(this.bindAccountContractModelProvider,
                        this.bindAccountContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        this.bindQQPresenterProvider =
                DoubleCheck.provider(BindQQPresenterFactory.create(this.bindAccountContractModelProvider,
                        this.bindAccountContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        this.deviceContractModelProvider =
                DoubleCheck.provider(ProvideDeviceModelFactory.create(appModuleParam, this.deviceModelProvider));
        this.deviceContractViewProvider =
                DoubleCheck.provider(ProvideDeviceViewFactory.create(appModuleParam));
        this.feedbackContractModelProvider =
                DoubleCheck.provider(ProvideFeedbackModelFactory.create(appModuleParam, this.myModelProvider));
        this.feedbackContractViewProvider =
                DoubleCheck.provider(ProvideFeedbackViewFactory.create(appModuleParam));
        // The Feedback presenter factory takes no commonPresenterProvider, unlike the FeedbackList
        // and FeedbackDetail factories below.
        this.feedbackPresenterProvider =
                DoubleCheck.provider(FeedbackPresenterFactory.create(this.feedbackContractModelProvider,
                        this.feedbackContractViewProvider, this.rxErrorHandlerProvider));
        // feedbackModelProvider is assigned inside this expression and reused by the
        // FeedbackDetail contract model, so list and detail share one FeedbackModel.
        this.feedbackListContractModelProvider =
                DoubleCheck.provider(ProvideFeedbackListModelFactory.create(appModuleParam,
                        this.feedbackModelProvider =
                                DoubleCheck.provider(FeedbackModel_Factory.create(this.repositoryManagerProvider))));
        this.feedbackListContractViewProvider =
                DoubleCheck.provider(ProvideFeedbackListViewFactory.create(appModuleParam));
        // Here the error handler is passed before commonPresenterProvider, the reverse of the Main
        // and Profile factories. Each create call follows its own factory's parameter order.
        this.feedbackListPresenterProvider =
                DoubleCheck.provider(FeedbackListPresenterFactory.create(this.feedbackListContractModelProvider,
                        this.feedbackListContractViewProvider, this.rxErrorHandlerProvider, this.commonPresenterProvider));
        this.feedbackDetailContractModelProvider =
                DoubleCheck.provider(ProvideFeedbackDetailModelFactory.create(appModuleParam, this.feedbackModelProvider));
        this.feedbackDetailContractViewProvider =
                DoubleCheck.provider(ProvideFeedbackDetailViewFactory.create(appModuleParam));
        this.feedbackDetailPresenterProvider =
                DoubleCheck.provider(FeedbackDetailPresenterFactory.create(this.feedbackDetailContractModelProvider,
                        this.feedbackDetailContractViewProvider, this.rxErrorHandlerProvider, this.commonPresenterProvider));
        this.aboutContractModelProvider =
                DoubleCheck.provider(ProvideAboutModelFactory.create(appModuleParam,
                        this.aboutModelProvider =
                                DoubleCheck.provider(AboutModel_Factory.create(this.repositoryManagerProvider))));
        this.aboutContractViewProvider =
                DoubleCheck.provider(ProvideAboutViewFactory.create(appModuleParam));
    }

    /**
     * This presenter is built fresh on every call and never cached, so each AboutActivity gets its
     * own AboutPresenter and its own CommonPresenter. Its contract model and view still come from
     * scoped providers, so they are the same instances on every call.
     */
    private AboutPresenter newAboutPresenter() {
        AboutPresenter instance = AboutPresenterFactory.newInstance(aboutContractModelProvider.get(), aboutContractViewProvider.get());
        return injectAboutPresenter(instance);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newAboutPresenter());
        return instance;
    }

    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
        // bindPhonePresenterProvider is cached by DoubleCheck, so every BindPhoneActivity injected
        // by this component receives the same presenter instance. The same holds for the BindQQ,
        // BindWx, Feedback, FeedbackDetail, FeedbackList, Main, MemberMeals, Profile and VCode
        // activities and for MyFragment.
        BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
        BindPhoneActivityInjector.injectUtils(instance, accountUtilsProvider.get());
        return instance;
    }

    private BindQQActivity injectBindQQActivity(BindQQActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, bindQQPresenterProvider.get());
        return instance;
    }

    private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, bindWxPresenterProvider.get());
        return instance;
    }

    private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newDevicePresenter());
        return instance;
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackPresenterProvider.get());
        return instance;
    }

    private FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackDetailPresenterProvider.get());
        return instance;
    }

    private FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackListPresenterProvider.get());
        return instance;
    }

    /**
     * The presenter is set before AccountUtils. An exception thrown while building the presenter
     * leaves utils unset.
     */
    private LogonActivity injectLogonActivity(LogonActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newLogonPresenter());
        LogonActivityInjector.injectUtils(instance, accountUtilsProvider.get());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    private MemberMealsActivity injectMemberMealsActivity(MemberMealsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, memberMealsPresenterProvider.get());
        return instance;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
        return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newRegisterPresenter());
        RegisterActivityInjector.injectUtils(instance, accountUtilsProvider.get());
        return instance;
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newResetPasswordPresenter());
        ResetPasswordActivityInjector.injectUtils(instance, accountUtilsProvider.get());
        return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newSettingsPresenter());
        return instance;
    }

    private VCodeActivity injectVCodeActivity(VCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, vCodePresenterProvider.get());
        return instance;
    }

    /**
     * Fragments go through BaseFragment_MembersInjector rather than the activity injector.
     * MyPresenter is cached, so every MyFragment injected by this component shares one presenter.
     */
    private MyFragment injectMyFragment(MyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, myPresenterProvider.get());
        return instance;
    }

    /**
     * The payment entry activity gets a newly built presenter on every injection, not a cached
     * one.
     */
    private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newWxPayPresenter());
        return instance;
    }

    /**
     * This builds a CommonPresenter directly, bypassing commonPresenterProvider, which is why it
     * has to run injectCommonPresenter to set the error handler. Each call returns a new instance,
     * so two presenters injected one after another never share a CommonPresenter.
     */
    private CommonPresenter newCommonPresenter() {
        CommonPresenter instance = CommonPresenterFactory.newInstance(commonContractModelProvider.get(), commonContractViewProvider.get());
        return injectCommonPresenter(instance);
    }

    /**
     * This method has the same per-call behaviour as newAboutPresenter: a fresh DevicePresenter
     * and a fresh nested CommonPresenter, wired to the scoped Device contract model and view.
     */
    private DevicePresenter newDevicePresenter() {
        DevicePresenter instance = DevicePresenterFactory.newInstance(deviceContractModelProvider.get(), deviceContractViewProvider.get());
        return injectDevicePresenter(instance);
    }

    /**
     * A fresh LogonPresenter is built on each call. Its error handler, CommonPresenter and
     * DeviceModel are set afterwards by injectLogonPresenter.
     */
    private LogonPresenter newLogonPresenter() {
        LogonPresenter instance = LogonPresenterFactory.newInstance(logonContractModelProvider.get(), logonContractViewProvider.get());
        return injectLogonPresenter(instance);
    }

    private RegisterPresenter newRegisterPresenter() {
        RegisterPresenter instance = RegisterPresenterFactory.newInstance(registerContractModelProvider.get(), registerContractViewProvider.get());
        return injectRegisterPresenter(instance);
    }

    private ResetPasswordPresenter newResetPasswordPresenter() {
        ResetPasswordPresenter instance = ResetPasswordPresenterFactory.newInstance(resetPasswordContractModelProvider.get(), resetPasswordContractViewProvider.get());
        return injectResetPasswordPresenter(instance);
    }

    /**
     * A fresh presenter is built on each call, but its contract model shares the component's
     * single AuthModel.
     */
    private SettingsPresenter newSettingsPresenter() {
        SettingsPresenter instance = SettingsPresenterFactory.newInstance(settingsContractModelProvider.get(), settingsContractViewProvider.get());
        return injectSettingsPresenter(instance);
    }

    /**
     * A fresh WxPayPresenter is built on each call, on top of the MemberModel that MemberMeals
     * also uses.
     */
    private WxPayPresenter newWxPayPresenter() {
        WxPayPresenter instance = WxPayPresenterFactory.newInstance(wxPayContractModelProvider.get(), wxPayContractViewProvider.get());
        return injectWxPayPresenter(instance);
    }

    /**
     * Each inject fills the given instance in place. The injector's return value is ignored
     * because the caller already holds the same reference.
     */
    @Override
    public void inject(AboutActivity activity) {
        injectAboutActivity(activity);
    }

    @Override
    public void inject(BindPhoneActivity activity) {
        injectBindPhoneActivity(activity);
    }

    @Override
    public void inject(BindQQActivity activity) {
        injectBindQQActivity(activity);
    }

    @Override
    public void inject(BindWxActivity activity) {
        injectBindWxActivity(activity);
    }

    @Override
    public void inject(DeviceActivity activity) {
        injectDeviceActivity(activity);
    }

    @Override
    public void inject(FeedbackActivity activity) {
        injectFeedbackActivity(activity);
    }

    @Override
    public void inject(FeedbackDetailActivity activity) {
        injectFeedbackDetailActivity(activity);
    }

    @Override
    public void inject(FeedbackListActivity activity) {
        injectFeedbackListActivity(activity);
    }

    @Override
    public void inject(LogonActivity activity) {
        injectLogonActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(MemberMealsActivity activity) {
        injectMemberMealsActivity(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
        injectProfileActivity(activity);
    }

    @Override
    public void inject(RegisterActivity activity) {
        injectRegisterActivity(activity);
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
        injectResetPasswordActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    @Override
    public void inject(VCodeActivity activity) {
        injectVCodeActivity(activity);
    }

    @Override
    public void inject(MyFragment fragment) {
        injectMyFragment(fragment);
    }

    @Override
    public void inject(WXPayEntryActivity activity) {
        injectWXPayEntryActivity(activity);
    }

    /**
     * This provider defers to the parent component on every get and adds no caching. A null from
     * the parent becomes a NullPointerException carrying the message below.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Instances of this class are shared by every presenter factory in initialize. Each get still
     * goes back to the parent.
     */
    private static class RxErrorHandlerProvider
            implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The models that depend on this provider are scoped, so each of them asks the parent for the
     * repository manager only once, on its own first creation.
     */
    private static class IntegrationProvider
            implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * All three setters must be called before build. The order of the calls does not matter.
     */
    public static final class Builder {
        private AppModule appModule;

        private CommonModule serviceModule;

        private AppComponent component;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException immediately rather than at build time.
         * Calling a setter twice keeps only the last value.
         */
        public Builder serviceModule(CommonModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder component(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Each missing dependency makes checkBuilderRequirement throw IllegalStateException naming
         * that class. Calling build twice creates two independent components with separate cached
         * instances.
         */
        public ViewInjector build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(serviceModule, CommonModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerAppComponent(appModule, serviceModule, component);
        }
    }
}
