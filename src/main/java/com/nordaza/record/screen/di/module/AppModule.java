/*
 * Holds one view supplied at construction and exposes it, along with bindings from concrete models
 * to contract interfaces. Each instance fills exactly one of its seventeen view fields, chosen by
 * the constructor that runs, and every other view-providing method on that instance returns null.
 * The factories shown here, such as ProvideMemberViewFactory, reject that null with a
 * NullPointerException. The model methods return their argument unchanged, so each contract
 * resolves to the very object handed in. CountdownTimer is the only type this module builds
 * itself.
 */
package com.nordaza.record.screen.di.module;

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
import com.nordaza.record.screen.core.contract.PasswordModel;
import com.nordaza.record.screen.core.contract.MainView;
import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.core.contract.MemberView;
import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.core.contract.OrderView;
import com.nordaza.record.screen.core.contract.ProfileView;
import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.core.contract.RegisterView;
import com.nordaza.record.screen.core.contract.ResetPasswordView;
import com.nordaza.record.screen.core.contract.SessionView;
import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindView;
import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.core.contract.UnregisterView;
import com.nordaza.record.screen.core.contract.UserInfoView;
import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.mvp.model.AboutModel;
import com.nordaza.record.screen.mvp.model.AuthModel;
import com.nordaza.record.screen.mvp.model.DeviceModel;
import com.nordaza.record.screen.mvp.model.FeedbackModel;
import com.nordaza.record.screen.mvp.model.MainModel;
import com.nordaza.record.screen.mvp.model.MemberModel;
import com.nordaza.record.screen.mvp.model.MyModel;
import com.nordaza.record.screen.mvp.model.UserModel;
import com.nordaza.record.screen.utils.CountdownTimer;

public class AppModule {
  /**
   * Only the field matching the constructor used is set; the rest stay null for the module's whole
   * life, since nothing reassigns them.
   */
  private UserInfoView userInfoView;

  private ProfileView profileView;

  private RegisterView registerView;

  private ResetPasswordView resetPasswordView;

  private ThirdPartBindView thirdPartBindView;

  private UnregisterView unregisterView;

  private LogoutView logoutView;

  private DeviceManageView deviceManageView;

  private DeviceListView deviceListView;

  private SessionView sessionView;

  private FeedbackView feedbackView;

  private CommentView commentView;

  private FeedbackListView feedbackListView;

  private LoginView loginView;

  private MainView mainView;

  private MemberView memberView;

  private OrderView orderView;

  /**
   * Java chooses the constructor from the argument's static type. A view object that implements
   * two of these interfaces would make the call ambiguous unless it is cast to one of them.
   */
  public AppModule(UserInfoView userInfoView) {
    this.userInfoView = userInfoView;
  }

  public AppModule(ProfileView profileView) {
    this.profileView = profileView;
  }

  public AppModule(RegisterView registerView) {
    this.registerView = registerView;
  }

  public AppModule(ResetPasswordView resetPasswordView) {
    this.resetPasswordView = resetPasswordView;
  }

  public AppModule(ThirdPartBindView thirdPartBindView) {
    this.thirdPartBindView = thirdPartBindView;
  }

  public AppModule(UnregisterView unregisterView) {
    this.unregisterView = unregisterView;
  }

  public AppModule(LogoutView logoutView) {
    this.logoutView = logoutView;
  }

  public AppModule(DeviceManageView deviceManageView) {
    this.deviceManageView = deviceManageView;
  }

  public AppModule(DeviceListView deviceListView) {
    this.deviceListView = deviceListView;
  }

  public AppModule(SessionView sessionView) {
    this.sessionView = sessionView;
  }

  public AppModule(FeedbackView feedbackView) {
    this.feedbackView = feedbackView;
  }

  public AppModule(CommentView commentView) {
    this.commentView = commentView;
  }

  public AppModule(FeedbackListView feedbackListView) {
    this.feedbackListView = feedbackListView;
  }

  public AppModule(LoginView loginView) {
    this.loginView = loginView;
  }

  public AppModule(MainView mainView) {
    this.mainView = mainView;
  }

  public AppModule(MemberView memberView) {
    this.memberView = memberView;
  }

  public AppModule(OrderView orderView) {
    this.orderView = orderView;
  }

  /**
   * Builds a new CountdownTimer on every call, so this method shares no timer between callers.
   */
  CountdownTimer provideCountdownTimer() {
    return new CountdownTimer();
  }

  /**
   * Non-null only for a module built with the UserInfoView constructor; ProvideUserInfoViewFactory
   * turns a null here into a NullPointerException.
   */
  UserInfoView provideUserInfoView() {
    return userInfoView;
  }

  ProfileView provideProfileView() {
    return profileView;
  }

  RegisterView provideRegisterView() {
    return registerView;
  }

  ResetPasswordView provideResetPasswordView() {
    return resetPasswordView;
  }

  ThirdPartBindView provideThirdPartBindView() {
    return thirdPartBindView;
  }

  UnregisterView provideUnregisterView() {
    return unregisterView;
  }

  LogoutView provideLogoutView() {
    return logoutView;
  }

  DeviceManageView provideDeviceManageView() {
    return deviceManageView;
  }

  DeviceListView provideDeviceListView() {
    return deviceListView;
  }

  SessionView provideSessionView() {
    return sessionView;
  }

  FeedbackView provideFeedbackView() {
    return feedbackView;
  }

  /**
   * This method is public, as are provideFeedbackListView, provideCommentModel and
   * provideFeedbackListModel. The other providers are package-private and can be called only from
   * this package.
   */
  public CommentView provideCommentView() {
    return commentView;
  }

  public FeedbackListView provideFeedbackListView() {
    return feedbackListView;
  }

  LoginView provideLoginView() {
    return loginView;
  }

  MainView provideMainView() {
    return mainView;
  }

  MemberView provideMemberView() {
    return memberView;
  }

  OrderView provideOrderView() {
    return orderView;
  }

  /**
   * Hands DeviceModel back typed as DeviceModel2: the object stays the same and only its static
   * type changes.
   */
  DeviceModel2 provideDeviceListModel(DeviceModel model) {
    return model;
  }

  /**
   * MemberModel backs both DeviceListModel and MemberModel2.
   */
  DeviceListModel provideSessionModel(MemberModel model) {
    // This compiles only while MemberModel implements DeviceListModel; dropping that interface
    // breaks this method, and dropping MemberModel2 breaks the binding below in the same way.
    return model;
  }

  /**
   * MyModel is returned for FeedbackModel2 here and for OrderModel and VerifyCodeModel below, so
   * each of those contracts resolves to the MyModel instance passed in.
   */
  FeedbackModel2 provideFeedbackSubmitModel(MyModel model) {
    return model;
  }

  OrderModel provideOrderModel(MyModel model) {
    return model;
  }

  VerifyCodeModel provideVerifyCodeModel(MyModel model) {
    return model;
  }

  /**
   * MainModel is exposed only as PasswordModel.
   */
  PasswordModel provideMainPageModel(MainModel model) {
    return model;
  }

  /**
   * AuthModel backs login, logout, register and password reset.
   */
  LoginModel provideLoginModel(AuthModel model) {
    // Each of the four AuthModel methods returns the same argument under a different contract type
    // and adds no state of its own.
    return model;
  }

  LogoutModel provideLogoutModel(AuthModel model) {
    return model;
  }

  RegisterModel provideRegisterModel(AuthModel model) {
    return model;
  }

  ResetPasswordModel provideResetPasswordModel(AuthModel model) {
    return model;
  }

  /**
   * AboutModel stands behind AccountModel.
   */
  AccountModel provideAccountModel(AboutModel model) {
    return model;
  }

  /**
   * UserModel serves three contracts: BindPhoneModel here, then SettingsModel and
   * ThirdPartBindModel.
   */
  BindPhoneModel provideBindPhoneModel(UserModel model) {
    return model;
  }

  SettingsModel provideSettingsModel(UserModel model) {
    return model;
  }

  ThirdPartBindModel provideThirdPartBindModel(UserModel model) {
    return model;
  }

  /**
   * FeedbackModel backs both CommentModel and FeedbackListModel.
   */
  public CommentModel provideCommentModel(FeedbackModel model) {
    return model;
  }

  MemberModel2 provideMemberInfoModel(MemberModel model) {
    return model;
  }

  public FeedbackListModel provideFeedbackListModel(FeedbackModel model) {
    return model;
  }
}
