/*
 * Declares one inject overload for each screen class that takes part in injection: seventeen
 * activities and MyFragment. A caller passes the screen instance itself, and Java picks the
 * overload from the argument's static type. So a reference typed only as a superclass, such as a
 * plain Activity, matches none of these and will not compile. A new screen that needs injection
 * needs its own overload here. The overloads differ only in parameter type, so each target class
 * can appear once. WXPayEntryActivity is the one target outside the mvp.ui packages.
 */
package com.nordaza.record.screen.di.component;

import com.nordaza.record.screen.mvp.ui.activity.AboutActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindPhoneActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindQQActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindWxActivity;
import com.nordaza.record.screen.mvp.ui.activity.DeviceActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackDetailActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackListActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.mvp.ui.activity.MemberMealsActivity;
import com.nordaza.record.screen.mvp.ui.activity.ProfileActivity;
import com.nordaza.record.screen.mvp.ui.activity.RegisterActivity;
import com.nordaza.record.screen.mvp.ui.activity.ResetPasswordActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.mvp.ui.activity.VCodeActivity;
import com.nordaza.record.screen.mvp.ui.fragment.MyFragment;
import com.nordaza.record.screen.wxapi.WXPayEntryActivity;

public interface ViewInjector {
  void inject(AboutActivity target);

  void inject(BindPhoneActivity target);

  void inject(BindQQActivity target);

  void inject(BindWxActivity target);

  void inject(DeviceActivity target);

  void inject(FeedbackActivity target);

  void inject(FeedbackDetailActivity target);

  void inject(FeedbackListActivity target);

  void inject(LogonActivity target);

  void inject(MainActivity target);

  void inject(MemberMealsActivity target);

  void inject(ProfileActivity target);

  void inject(RegisterActivity target);

  void inject(ResetPasswordActivity target);

  void inject(SettingsActivity target);

  void inject(VCodeActivity target);

  void inject(MyFragment target);

  void inject(WXPayEntryActivity target);
}
