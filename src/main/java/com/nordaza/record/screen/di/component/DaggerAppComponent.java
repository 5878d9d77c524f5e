/*
 * Wires presenters into the app's activities and one fragment. It builds each presenter from a
 * model contract provider and a view contract provider, plus the host AppComponent's repository
 * manager, RxErrorHandler and Application, then hands it over through the inject overloads. The
 * Builder collects an AppModule, a CommonModule and an AppComponent, all three required, and the
 * constructor runs initialize once to fill the provider fields. Most providers are wrapped in
 * DoubleCheck, so each yields one cached instance for the life of this component object.
 * CommonPresenter, LogonPresenter and the presenters made by the newX methods are instead created
 * fresh on every request, and members injectors then set their error handler and, for some, a
 * CommonPresenter.
 */
package com.nordaza.record.screen.di.component;

import android.app.Application;

import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.AuthPresenterFactory;
import com.nordaza.record.screen.di.module.AuthViewFactory;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.di.module.ProvideCountdownTimerFactory;
import com.nordaza.record.screen.di.module.DeviceViewFactory;
import com.nordaza.record.screen.di.module.FeedbackViewFactory;
import com.nordaza.record.screen.di.module.ProvideUnregisterViewFactory;
import com.nordaza.record.screen.di.module.MainViewFactory;
import com.nordaza.record.screen.di.module.MemberPresenterFactory;
import com.nordaza.record.screen.di.module.MemberViewFactory;
import com.nordaza.record.screen.di.module.MyModelPresenterFactory;
import com.nordaza.record.screen.di.module.MyModelViewFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackListViewFactory;
import com.nordaza.record.screen.di.module.ProvideAccountModelFactory;
import com.nordaza.record.screen.di.module.ProvideBindPhoneModelFactory;
import com.nordaza.record.screen.di.module.ProvideLogoutModelFactory;
import com.nordaza.record.screen.di.module.ProvideMemberViewFactory;
import com.nordaza.record.screen.di.module.ProvideOrderModelFactory;
import com.nordaza.record.screen.di.module.ProvideOrderViewFactory;
import com.nordaza.record.screen.di.module.ProvideProfileViewFactory;
import com.nordaza.record.screen.di.module.ProvideRegisterModelFactory;
import com.nordaza.record.screen.di.module.ProvideRegisterViewFactory;
import com.nordaza.record.screen.di.module.ProvideResetPasswordViewFactory;
import com.nordaza.record.screen.di.module.ProvideSettingsModelFactory;
import com.nordaza.record.screen.di.module.ProvideUserInfoModelFactory;
import com.nordaza.record.screen.di.module.ProvideUserInfoViewFactory;
import com.nordaza.record.screen.di.module.ProvideVerifyCodeViewFactory;
import com.nordaza.record.screen.di.module.ProvideFeedbackViewFactory;
import com.nordaza.record.screen.di.module.ProvideLoginViewFactory;
import com.nordaza.record.screen.di.module.ProvideDeviceManageViewFactory;
import com.nordaza.record.screen.di.module.ProvideLogoutViewFactory;
import com.nordaza.record.screen.di.module.ProvideSessionViewFactory;
import com.nordaza.record.screen.di.module.ProvideMainViewFactory;
import com.nordaza.record.screen.di.module.ProvideCommentViewFactory;
import com.nordaza.record.screen.di.module.ProvideDeviceListViewFactory;
import com.nordaza.record.screen.di.module.ProvideThirdPartBindViewFactory;
import com.nordaza.record.screen.di.module.UserViewFactory;
import com.nordaza.record.screen.core.contract.AccountModel;
import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.core.contract.CommentModel;
import com.nordaza.record.screen.core.contract.CommentView;
import com.nordaza.record.screen.core.contract.DeviceListModel;
import com.nordaza.record.screen.core.contract.DeviceListView;
import com.nordaza.record.screen.core.contract.DeviceManageView;
import com.nordaza.record.screen.core.contract.DeviceModel2;
import com.nordaza.record.screen.core.contract.FeedbackListModel;
import com.nordaza.record.screen.core.contract.FeedbackListView;
import com.nordaza.record.screen.core.contract.FeedbackModel2;
import com.nordaza.record.screen.core.contract.FeedbackView;
import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.core.contract.LoginView;
import com.nordaza.record.screen.core.contract.LogoutModel;
import com.nordaza.record.screen.core.contract.LogoutView;
import com.nordaza.record.screen.core.contract.MainView;
import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.core.contract.MemberView;
import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.core.contract.OrderView;
import com.nordaza.record.screen.core.contract.PasswordModel;
import com.nordaza.record.screen.core.contract.ProfileView;
import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.core.contract.RegisterView;
import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.core.contract.ResetPasswordView;
import com.nordaza.record.screen.core.contract.SessionView;
import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindView;
import com.nordaza.record.screen.core.contract.UnregisterView;
import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.core.contract.UserInfoView;
import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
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
import com.nordaza.record.screen.utils.CountdownTimer;
import com.nordaza.record.screen.wxapi.WXPayEntryActivity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAppComponent implements ViewInjector {
    /**
     * Cached view contract, read only by newWxPayPresenter, so every WxPayPresenter built by this
     * component receives the same instance.
     */
    private Provider<SessionView> wxPayContractViewProvider;
    /**
     * Holds one cached UserModel, assigned inline at the bindPhone model step. Three contract
     * models read it: BindPhone, profile and bind-account.
     */
    private Provider<UserModel> userModelProvider;
    private Provider<BindPhoneModel> bindPhoneContractModelProvider;
    private Provider<ResetPasswordView> bindPhoneContractViewProvider;
    /**
     * Unscoped, and passed to nine presenter factories. A presenter that is itself cached pulls
     * its CommonPresenter once and keeps it, while unscoped ones pull a new one on each creation.
     */
    private Provider<CommonPresenter> commonPresenterProvider;
    private Provider<BindPhonePresenter> bindPhonePresenterProvider;
    private Provider<MainModel> mainModelProvider;
    private Provider<PasswordModel> mainContractModelProvider;
    private Provider<MainView> mainContractViewProvider;
    /**
     * Wraps AppComponent.application(). Read only by the MainPresenter factory, and since that
     * presenter is cached, in practice it is read once.
     */
    private Provider<Application> applicationProvider;
    /**
     * Cached, so every MainActivity injected by this component shares one MainPresenter and its
     * single CommonPresenter.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<SettingsModel> profileContractModelProvider;
    private Provider<UserInfoView> profileContractViewProvider;
    private Provider<ProfilePresenter> profilePresenterProvider;
    private Provider<VerifyCodeModel> vCodeContractModelProvider;
    private Provider<DeviceManageView> vCodeContractViewProvider;
    private Provider<VCodePresenter> vCodePresenterProvider;
    private Provider<ThirdPartBindModel> bindAccountContractModelProvider;
    private Provider<UnregisterView> bindAccountContractViewProvider;
    private Provider<BindWxPresenter> bindWxPresenterProvider;
    private Provider<BindQQPresenter> bindQQPresenterProvider;
    private Provider<DeviceModel2> deviceContractModelProvider;
    private Provider<DeviceListView> deviceContractViewProvider;
    private Provider<FeedbackModel2> feedbackContractModelProvider;
    private Provider<FeedbackView> feedbackContractViewProvider;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;
    /**
     * Holds one cached FeedbackModel, shared by the feedback-list and feedback-detail contract
     * models.
     */
    private Provider<FeedbackModel> feedbackModelProvider;
    /**
     * Not cached: each get asks the AppComponent again. Each of the nine model providers that read
     * it is DoubleCheck-wrapped, so it is read once per model.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<FeedbackListModel> feedbackListContractModelProvider;
    /**
     * Holds one cached MyModel, shared by three contract models: the my/order one, the vCode one
     * and the feedback one.
     */
    private Provider<MyModel> myModelProvider;
    private Provider<FeedbackListView> feedbackListContractViewProvider;
    private Provider<OrderModel> myContractModelProvider;
    private Provider<FeedbackListPresenter> feedbackListPresenterProvider;
    private Provider<OrderView> myContractViewProvider;
    private Provider<CommentModel> feedbackDetailContractModelProvider;
    /**
     * A plain provider with no DoubleCheck, so each get call goes back to
     * AppComponent.rxErrorHandler() and fails with NullPointerException if that returns null.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<CommentView> feedbackDetailContractViewProvider;
    private Provider<MyPresenter> myPresenterProvider;
    private Provider<FeedbackDetailPresenter> feedbackDetailPresenterProvider;
    /**
     * Holds one cached AuthModel, shared by four contract models: logon, register, resetPassword
     * and settings. All four are built on the same instance.
     */
    private Provider<AuthModel> authModelProvider;
    private Provider<AboutModel> aboutModelProvider;
    private Provider<LoginModel> logonContractModelProvider;
    private Provider<AccountModel> aboutContractModelProvider;
    private Provider<LoginView> logonContractViewProvider;
    private Provider<LogonPresenter> logonPresenterProvider;
    private Provider<ProfileView> aboutContractViewProvider;
    /**
     * Read only when building commonContractModelProvider.
     */
    private Provider<CommonModel> commonModelProvider;
    private Provider<UserInfoModel> commonContractModelProvider;
    private Provider<VerifyCodeView> commonContractViewProvider;
    private Provider<DeviceModel> deviceModelProvider;
    /**
     * Cached CountdownTimer, handed to four activities. Any state one screen leaves in it is seen
     * by the next.
     */
    private Provider<CountdownTimer> countdownTimerProvider;
    private Provider<RegisterModel> registerContractModelProvider;
    private Provider<RegisterView> registerContractViewProvider;
    private Provider<ResetPasswordModel> resetPasswordContractModelProvider;
    private Provider<ThirdPartBindView> resetPasswordContractViewProvider;
    private Provider<LogoutModel> settingsContractModelProvider;
    private Provider<LogoutView> settingsContractViewProvider;
    /**
     * Holds one cached MemberModel, shared by the memberMeals and wxPay contract models.
     */
    private Provider<MemberModel> memberModelProvider;
    private Provider<MemberModel2> memberMealsContractModelProvider;
    private Provider<MemberView> memberMealsContractViewProvider;
    private Provider<MemberMealsPresenter> memberMealsPresenterProvider;
    private Provider<DeviceListModel> wxPayContractModelProvider;
    /**
     * Kept so the injectXPresenter helpers can read the error handler straight from the
     * AppComponent, without going through rxErrorHandlerProvider.
     */
    private final AppComponent appComponent;

    /**
     * Reached only from Builder.build, which has already rejected null for all three arguments.
     * The AppComponent is stored before initialize runs, and the provider graph is then built
     * exactly once per component object.
     */
    private DaggerAppComponent(AppModule appModuleParam, CommonModule commonModuleParam,
                               AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(appModuleParam, commonModuleParam, appComponentParam);
    }

    /**
     * Callers must set appModule, commonModule and appComponent on the returned Builder, in any
     * order, before build; a missing one makes build throw.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes a presenter already constructed by newAboutPresenter and completes it in two steps.
     * First it sets the error handler, read directly from the AppComponent;
     * Preconditions.checkNotNull throws NullPointerException with the given message if that call
     * returns null. Then it sets a CommonPresenter made by newCommonPresenter, so each
     * AboutPresenter gets its own rather than one from commonPresenterProvider.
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
     * The only post-construction step for a CommonPresenter is setting the error handler.
     * newCommonPresenter relies on this, so a CommonPresenter it returns already carries its
     * handler.
     */
    private CommonPresenter injectCommonPresenter(CommonPresenter commonPresenter) {
        RxErrorHandler rxErrorHandler =
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
        CommonPresenterMembersInjector
                .setErrorHandler(commonPresenter, rxErrorHandler);
        return commonPresenter;
    }

    /**
     * Follows the same two steps as injectAboutPresenter: error handler first, then a freshly
     * built CommonPresenter.
     */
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
     * Here the CommonPresenter is set before the error handler is fetched. If the AppComponent
     * returns a null handler, the NullPointerException is thrown after the first setter has
     * already run.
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
     * Uses the same order as injectRegisterPresenter: the CommonPresenter is set first, then the
     * error handler.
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
     * Sets only the error handler; a SettingsPresenter receives no CommonPresenter from this
     * component.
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
     * Sets the CommonPresenter first, then the error handler, as the register and reset-password
     * helpers do.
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
                            final CommonModule commonModuleParam,
                            final AppComponent appComponentParam) {
        // The nested assignments set myModelProvider and repositoryManagerProvider as side effects
        // of this first statement. Each create call captures the field value present at that
        // moment, so every later model factory depends on repositoryManagerProvider being assigned
        // here. Moving a model step above this line would hand its factory a null provider.
        this.myContractModelProvider = DoubleCheck.provider(
                ProvideOrderModelFactory.create(appModuleParam,
                        this.myModelProvider = DoubleCheck.provider(
                                MyModel_Factory.create(this.repositoryManagerProvider =
                                        new IntegrationProvider(appComponentParam)))));
        // View contract providers from appModule take no other dependencies, so their position
        // only matters relative to the presenter steps that read them.
        this.myContractViewProvider =
                DoubleCheck.provider(ProvideOrderViewFactory.create(appModuleParam));
        // Must be assigned before the first presenter factory below captures it.
        // MyPresenterFactory reads it on the very next statement.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        // Cached, so every MyFragment injected by this component shares one MyPresenter over the
        // cached order model and view.
        this.myPresenterProvider =
                DoubleCheck.provider(MyPresenterFactory.create(this.myContractModelProvider,
                        this.myContractViewProvider, this.rxErrorHandlerProvider));
        // Assigns authModelProvider inline. The register, resetPassword and settings steps further
        // down read that field, so this statement must stay above them.
        this.logonContractModelProvider =
                DoubleCheck.provider(AuthPresenterFactory.create(appModuleParam,
                        this.authModelProvider =
                                DoubleCheck.provider(AuthModel_Factory.create(this.repositoryManagerProvider))));
        this.logonContractViewProvider =
                DoubleCheck.provider(ProvideLoginViewFactory.create(appModuleParam));
        // These two commonModule steps are the only uses of that module. Their cached model and
        // view back every CommonPresenter, whether it comes from commonPresenterProvider or from
        // newCommonPresenter.
        this.commonContractModelProvider =
                DoubleCheck.provider(ProvideUserInfoModelFactory.create(commonModuleParam,
                        this.commonModelProvider =
                                DoubleCheck.provider(CommonModel_Factory.create(this.repositoryManagerProvider))));
        this.commonContractViewProvider =
                DoubleCheck.provider(ProvideVerifyCodeViewFactory.create(commonModuleParam));
        // This provider is assigned on its own line because two consumers read it: the Device
        // contract model and the LogonPresenter factory.
        this.deviceModelProvider =
                DoubleCheck.provider(DeviceModel_Factory.create(this.repositoryManagerProvider));
        // Because this provider is cached, the BindPhone, Logon, Register and ResetPassword
        // activities all receive the same CountdownTimer instance.
        this.countdownTimerProvider =
                DoubleCheck.provider(ProvideCountdownTimerFactory.create(appModuleParam));
        // Reads authModelProvider, which was set at the logon model step, so the register contract
        // model wraps the same AuthModel as logon.
        this.registerContractModelProvider =
                DoubleCheck.provider(ProvideRegisterModelFactory.create(appModuleParam, this.authModelProvider));
        this.registerContractViewProvider =
                DoubleCheck.provider(ProvideRegisterViewFactory.create(appModuleParam));
        // Uses the same AuthModel again, this time for the resetPassword contract model.
        this.resetPasswordContractModelProvider =
                DoubleCheck.provider(AuthViewFactory.create(appModuleParam, this.authModelProvider));
        this.resetPasswordContractViewProvider =
                DoubleCheck.provider(ProvideThirdPartBindViewFactory.create(appModuleParam));
        // The fourth and last reader of authModelProvider, here for the settings contract model.
        this.settingsContractModelProvider =
                DoubleCheck.provider(ProvideLogoutModelFactory.create(appModuleParam, this.authModelProvider));
        this.settingsContractViewProvider =
                DoubleCheck.provider(ProvideLogoutViewFactory.create(appModuleParam));
        // Assigns memberModelProvider inline. The wxPay contract step depends on it being set here
        // first.
        this.memberMealsContractModelProvider =
                DoubleCheck.provider(MemberPresenterFactory.create(appModuleParam,
                        this.memberModelProvider =
                                DoubleCheck.provider(MemberModel_Factory.create(this.repositoryManagerProvider))));
        this.memberMealsContractViewProvider =
                DoubleCheck.provider(ProvideMemberViewFactory.create(appModuleParam));
        // Cached; its three dependencies are all assigned above this statement.
        this.memberMealsPresenterProvider =
                DoubleCheck.provider(MemberMealsPresenterFactory.create(this.memberMealsContractModelProvider,
                        this.memberMealsContractViewProvider, this.rxErrorHandlerProvider));
        // The second consumer of the MemberModel, so the wxPay and memberMeals contract models
        // share one instance.
        this.wxPayContractModelProvider =
                DoubleCheck.provider(MemberViewFactory.create(appModuleParam, this.memberModelProvider));
        // Cached view contract consumed only through newWxPayPresenter.
        this.wxPayContractViewProvider =
                DoubleCheck.provider(ProvideSessionViewFactory.create(appModuleParam));
        // Assigns userModelProvider inline. The profile and bind-account contract steps below read
        // it, so this must come before them.
        this.bindPhoneContractModelProvider =
                DoubleCheck.provider(ProvideBindPhoneModelFactory.create(appModuleParam,
                        this.userModelProvider =
                                DoubleCheck.provider(UserModel_Factory.create(this.repositoryManagerProvider))));
        this.bindPhoneContractViewProvider =
                DoubleCheck.provider(ProvideResetPasswordViewFactory.create(appModuleParam));
        // Not scoped: every request gets a new CommonPresenter.
        this.commonPresenterProvider =
                CommonPresenterFactory.create(this.commonContractModelProvider,
                        this.commonContractViewProvider, this.rxErrorHandlerProvider);
        // Because this presenter is cached, commonPresenterProvider is called once when the first
        // BindPhoneActivity is injected. Later injections reuse that same CommonPresenter.
        this.bindPhonePresenterProvider =
                DoubleCheck.provider(BindPhonePresenterFactory.create(this.bindPhoneContractModelProvider,
                        this.bindPhoneContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        // Not scoped either: each LogonActivity gets a new LogonPresenter with its own
        // CommonPresenter; the DeviceModel is the scoped one that backs the Device contract model.
        this.logonPresenterProvider =
                LogonPresenterFactory.create(this.logonContractModelProvider, this.logonContractViewProvider,
                        this.commonPresenterProvider, this.deviceModelProvider, this.rxErrorHandlerProvider);
        // Assigns mainModelProvider inline; no other step reads it.
        this.mainContractModelProvider =
                DoubleCheck.provider(MainViewFactory.create(appModuleParam,
                        this.mainModelProvider =
                                DoubleCheck.provider(MainModel_Factory.create(this.repositoryManagerProvider))));
        this.mainContractViewProvider =
                DoubleCheck.provider(ProvideMainViewFactory.create(appModuleParam));
        // Assigned immediately before its only reader, the MainPresenter factory on the next
        // statement.
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.mainPresenterProvider =
                DoubleCheck.provider(MainPresenterFactory.create(this.mainContractModelProvider,
                        this.mainContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider,
                        this.applicationProvider));
        // The second reader of the UserModel, here backing the profile contract model.
        this.profileContractModelProvider =
                DoubleCheck.provider(ProvideSettingsModelFactory.create(appModuleParam, this.userModelProvider));
        this.profileContractViewProvider =
                DoubleCheck.provider(ProvideUserInfoViewFactory.create(appModuleParam));
        this.profilePresenterProvider =
                DoubleCheck.provider(ProfilePresenterFactory.create(this.profileContractModelProvider,
                        this.profileContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        // Built on the MyModel created in the first statement of this method.
        this.vCodeContractModelProvider =
                DoubleCheck.provider(MyModelViewFactory.create(appModuleParam, this.myModelProvider));
        this.vCodeContractViewProvider =
                DoubleCheck.provider(ProvideDeviceManageViewFactory.create(appModuleParam));
        // Cached, so every VCodeActivity shares one presenter and one CommonPresenter.
        this.vCodePresenterProvider =
                DoubleCheck.provider(VCodePresenterFactory.create(this.vCodeContractModelProvider,
                        this.vCodeContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        // A single cached model and view pair is shared by both the BindWx and BindQQ presenter
        // steps below.
        this.bindAccountContractModelProvider =
                DoubleCheck.provider(UserViewFactory.create(appModuleParam, this.userModelProvider));
        this.bindAccountContractViewProvider =
                DoubleCheck.provider(ProvideUnregisterViewFactory.create(appModuleParam));
        this.bindWxPresenterProvider =
                DoubleCheck.provider(BindWxPresenterFactory.create(this.bindAccountContractModelProvider,
                        this.bindAccountContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        // Takes the same bind-account model and view instances as the BindWx presenter, but stays
        // a separate cached presenter.
        this.bindQQPresenterProvider =
                DoubleCheck.provider(BindQQPresenterFactory.create(this.bindAccountContractModelProvider,
                        this.bindAccountContractViewProvider, this.commonPresenterProvider, this.rxErrorHandlerProvider));
        // The second reader of deviceModelProvider. No presenter provider exists for this model;
        // newDevicePresenter builds a DevicePresenter on each request.
        this.deviceContractModelProvider =
                DoubleCheck.provider(DeviceViewFactory.create(appModuleParam, this.deviceModelProvider));
        this.deviceContractViewProvider =
                DoubleCheck.provider(ProvideDeviceListViewFactory.create(appModuleParam));
        // The third consumer of the MyModel, here for the feedback contract model.
        this.feedbackContractModelProvider =
                DoubleCheck.provider(MyModelPresenterFactory.create(appModuleParam, this.myModelProvider));
        this.feedbackContractViewProvider =
                DoubleCheck.provider(ProvideFeedbackViewFactory.create(appModuleParam));
        this.feedbackPresenterProvider =
                DoubleCheck.provider(FeedbackPresenterFactory.create(this.feedbackContractModelProvider,
                        this.feedbackContractViewProvider, this.rxErrorHandlerProvider));
        // The module-package FeedbackPresenterFactory is written with its full name because the
        // presenter-package class of the same simple name is imported. This step also assigns
        // feedbackModelProvider inline.
        this.feedbackListContractModelProvider =
                DoubleCheck.provider(com.nordaza.record.screen.di.module.FeedbackPresenterFactory.create(appModuleParam,
                        this.feedbackModelProvider =
                                DoubleCheck.provider(FeedbackModel_Factory.create(this.repositoryManagerProvider))));
        this.feedbackListContractViewProvider =
                DoubleCheck.provider(ProvideFeedbackListViewFactory.create(appModuleParam));
        // This factory receives the error handler before the CommonPresenter provider, unlike most
        // others here. Keep the argument order matched to its create parameters when editing.
        this.feedbackListPresenterProvider =
                DoubleCheck.provider(FeedbackListPresenterFactory.create(this.feedbackListContractModelProvider,
                        this.feedbackListContractViewProvider, this.rxErrorHandlerProvider, this.commonPresenterProvider));
        // Reuses the FeedbackModel assigned at the feedback-list step above, so this must stay
        // after it.
        this.feedbackDetailContractModelProvider =
                DoubleCheck.provider(FeedbackViewFactory.create(appModuleParam, this.feedbackModelProvider));
        this.feedbackDetailContractViewProvider =
                DoubleCheck.provider(ProvideCommentViewFactory.create(appModuleParam));
        // The argument order matches the feedback-list factory: error handler, then
        // CommonPresenter.
        this.feedbackDetailPresenterProvider =
                DoubleCheck.provider(FeedbackDetailPresenterFactory.create(this.feedbackDetailContractModelProvider,
                        this.feedbackDetailContractViewProvider, this.rxErrorHandlerProvider, this.commonPresenterProvider));
        // Assigns aboutModelProvider inline. The about contract model and view are cached, but no
        // about presenter provider exists.
        this.aboutContractModelProvider =
                DoubleCheck.provider(ProvideAccountModelFactory.create(appModuleParam,
                        this.aboutModelProvider =
                                DoubleCheck.provider(AboutModel_Factory.create(this.repositoryManagerProvider))));
        this.aboutContractViewProvider =
                DoubleCheck.provider(ProvideProfileViewFactory.create(appModuleParam));
    }

    /**
     * Constructs the presenter from the cached about model and view, then completes it through
     * injectAboutPresenter. Two AboutActivity injections therefore get two presenters that share
     * one model and one view.
     */
    private AboutPresenter newAboutPresenter() {
        AboutPresenter instance = AboutPresenterFactory.newInstance(aboutContractModelProvider.get(), aboutContractViewProvider.get());
        return injectAboutPresenter(instance);
    }

    /**
     * Each call builds a new AboutPresenter for the activity.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newAboutPresenter());
        return instance;
    }

    /**
     * The presenter and the timer both come from cached providers, so repeated injections reuse
     * the same two objects.
     */
    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
        BindPhoneActivityInjector.injectCodeTimer(instance, countdownTimerProvider.get());
        return instance;
    }

    /**
     * Receives the cached BindQQ presenter, whose model and view are shared with BindWx.
     */
    private BindQQActivity injectBindQQActivity(BindQQActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, bindQQPresenterProvider.get());
        return instance;
    }

    /**
     * Receives the cached BindWx presenter, which shares its model and view with the BindQQ
     * presenter.
     */
    private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, bindWxPresenterProvider.get());
        return instance;
    }

    /**
     * Unlike most activities here, this one gets a new DevicePresenter on each injection, built
     * over the cached device model and view.
     */
    private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newDevicePresenter());
        return instance;
    }

    /**
     * The cached FeedbackPresenter is shared by every FeedbackActivity that goes through this
     * component.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackPresenterProvider.get());
        return instance;
    }

    /**
     * Cached presenter; its CommonPresenter was pulled once when the presenter was first created.
     */
    private FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackDetailPresenterProvider.get());
        return instance;
    }

    /**
     * Cached presenter, built around the shared FeedbackModel.
     */
    private FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackListPresenterProvider.get());
        return instance;
    }

    /**
     * The presenter is set before the CountdownTimer. An exception thrown while building the presenter
     * leaves utils unset.
     */
    private LogonActivity injectLogonActivity(LogonActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, logonPresenterProvider.get());
        LogonActivityInjector.injectCountDownTimer(instance, countdownTimerProvider.get());
        return instance;
    }

    /**
     * Cached presenter. Its Application was read from the AppComponent when the presenter was
     * first built.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    /**
     * Cached presenter, backed by the MemberModel that is shared with wxPay.
     */
    private MemberMealsActivity injectMemberMealsActivity(MemberMealsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, memberMealsPresenterProvider.get());
        return instance;
    }

    /**
     * Cached presenter, backed by the shared UserModel.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
        return instance;
    }

    /**
     * A new RegisterPresenter is built on each injection, and its CommonPresenter is set before
     * the error handler. The timer is the shared cached instance.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newRegisterPresenter());
        RegisterActivityInjector.injectCountDownTimer(instance, countdownTimerProvider.get());
        return instance;
    }

    /**
     * Builds a new presenter on each injection and then sets the shared CountdownTimer, in the
     * same order as the Register case.
     */
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newResetPasswordPresenter());
        ResetPasswordActivityInjector.injectCountDownTimer(instance, countdownTimerProvider.get());
        return instance;
    }

    /**
     * Builds a new SettingsPresenter on each injection; it carries an error handler but no
     * CommonPresenter.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newSettingsPresenter());
        return instance;
    }

    /**
     * Cached presenter, shared by every VCodeActivity.
     */
    private VCodeActivity injectVCodeActivity(VCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, vCodePresenterProvider.get());
        return instance;
    }

    /**
     * Uses the fragment members injector rather than the activity one; the presenter is the cached
     * MyPresenter.
     */
    private MyFragment injectMyFragment(MyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, myPresenterProvider.get());
        return instance;
    }

    /**
     * Builds a new WxPayPresenter on each injection, over the cached wxPay model and view.
     */
    private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, newWxPayPresenter());
        return instance;
    }

    /**
     * Builds a CommonPresenter without going through commonPresenterProvider. It uses the cached
     * common model and view and then sets the error handler, so all CommonPresenters share the
     * same model and view instances.
     */
    private CommonPresenter newCommonPresenter() {
        CommonPresenter instance = CommonPresenterFactory.newInstance(commonContractModelProvider.get(), commonContractViewProvider.get());
        return injectCommonPresenter(instance);
    }

    /**
     * Constructs over the cached device model and view, then sets the error handler and a new
     * CommonPresenter.
     */
    private DevicePresenter newDevicePresenter() {
        DevicePresenter instance = DevicePresenterFactory.newInstance(deviceContractModelProvider.get(), deviceContractViewProvider.get());
        return injectDevicePresenter(instance);
    }

    /**
     * Constructs from the cached register contract model and view, both of which sit on the shared
     * AuthModel.
     */
    private RegisterPresenter newRegisterPresenter() {
        RegisterPresenter instance = RegisterPresenterFactory.newInstance(registerContractModelProvider.get(), registerContractViewProvider.get());
        return injectRegisterPresenter(instance);
    }

    /**
     * Constructs from the cached resetPassword model, which wraps the shared AuthModel, and its
     * view.
     */
    private ResetPasswordPresenter newResetPasswordPresenter() {
        ResetPasswordPresenter instance = ResetPasswordPresenterFactory.newInstance(resetPasswordContractModelProvider.get(), resetPasswordContractViewProvider.get());
        return injectResetPasswordPresenter(instance);
    }

    /**
     * Constructs over the settings model, which wraps the shared AuthModel, then sets only the
     * error handler.
     */
    private SettingsPresenter newSettingsPresenter() {
        SettingsPresenter instance = SettingsPresenterFactory.newInstance(settingsContractModelProvider.get(), settingsContractViewProvider.get());
        return injectSettingsPresenter(instance);
    }

    /**
     * Constructs over the MemberModel-backed wxPay model and its view, then sets the
     * CommonPresenter and the error handler.
     */
    private WxPayPresenter newWxPayPresenter() {
        WxPayPresenter instance = WxPayPresenterFactory.newInstance(wxPayContractModelProvider.get(), wxPayContractViewProvider.get());
        return injectWxPayPresenter(instance);
    }

    /**
     * Every inject overload delegates to its matching helper and discards the returned instance,
     * because injection works by setting fields on the object passed in.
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
        // Any exception raised while the LogonPresenter is being built propagates out of this call
        // to the activity.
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
        // The last overload, with the same pattern: a new WxPayPresenter is built and set on the
        // payment entry activity.
        injectWXPayEntryActivity(activity);
    }

    /**
     * Adapts AppComponent.application() to a Provider. Nothing is cached, so each get repeats the
     * call and its null check.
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
     * Adapts AppComponent.rxErrorHandler() to a Provider without caching. Presenter factories that
     * receive it read the handler whenever they build a presenter.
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
     * Adapts AppComponent.repositoryManager() to a Provider. Each model provider above calls get
     * once, on its first use, because the models are cached.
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
     * Collects the three required inputs. Each setter rejects null at once with
     * NullPointerException, and setting the same input again overwrites the earlier value.
     */
    public static final class Builder {
        private AppModule appModule;

        private CommonModule commonModule;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Supplies the module whose two factories provide the common contract model and view.
         */
        public Builder commonModule(CommonModule commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * Supplies the module used by nearly every contract, view and CountdownTimer factory in
         * initialize.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Supplies the host component that backs the Application, RxErrorHandler and
         * repository-manager providers.
         */
        public Builder appComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Each checkBuilderRequirement throws IllegalStateException naming the missing class,
         * checked in the order appModule, commonModule, component. Every build call creates a
         * separate component with its own cached instances, so sharing holds only within one built
         * injector.
         */
        public ViewInjector build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerAppComponent(appModule, commonModule, component);
        }
    }
}
