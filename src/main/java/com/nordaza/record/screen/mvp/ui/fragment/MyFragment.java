/*
 * Shows the user's profile area and sends taps to other screens. On each resume, refreshState
 * either draws the stored user through showUserInfo or resets the screen through logout. It also
 * shows an upgrade marker by comparing a cached version code with the installed one. Event-bus
 * subscribers for the log-off tag and the user-update tag feed the same two drawing methods.
 * setupFragmentComponent must run before either of them, since both load the avatar through the
 * AppComponent it stores, which is null until then.
 */
package com.nordaza.record.screen.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.OrderView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.presenter.MyPresenter;
import com.nordaza.record.screen.mvp.ui.activity.AboutActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindPhoneActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindQQActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindWxActivity;
import com.nordaza.record.screen.mvp.ui.activity.DeviceActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackListActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.MemberMealsActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.mvp.ui.activity.VCodeActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import org.simple.eventbus.Subscriber;

/**
 * Fragment driven by MyPresenter. Its view fields and click handler are bound through ButterKnife
 * annotations.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements OrderView, VerifyCodeView {

    /**
     * Every field marked BindView is filled by MyFragment_ViewBinding from the inflated layout and
     * set back to null on unbind, so these fields can only be used between those two points.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_member_tip)
    TextView tvMemberTip;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_bind_phone_number)
    TextView tvBindPhoneNumber;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWx;
    @BindView(R.id.ll_bind_qq)
    LinearLayout llBindQQ;
    @BindView(R.id.v_bind_wx)
    View vBindWx;
    @BindView(R.id.v_bind_qq)
    View vBindQQ;
    @BindView(R.id.v_message_indicator)
    View vMessageIndicator;
    @BindView(R.id.v_app_upgrade_reminder)
    View vAppUpgradeReminder;

    /**
     * Written only by showUserInfo, after its null and login checks pass; logout does not reset
     * it.
     */
    private UserInfo userInfo;

    /**
     * Set in setupFragmentComponent. Both showUserInfo and logout dereference it to get the image
     * loader.
     */
    private AppComponent component;
    /**
     * Layout root inflated in initView and handed back to the base fragment.
     */
    private View rootView;

    /**
     * 反馈列表
     */
    private void openFeedbackList() {
        // When checkLogin returns false, the method returns without starting any screen. The same
        // guard comes before every account-bound screen in this class.
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), FeedbackListActivity.class));
    }

    /**
     * 打开设备管理
     */
    private void openDevice() {
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), DeviceActivity.class));
    }

    /**
     * 打开设置
     */
    private void openSettings() {
        // Settings opens with no login check, unlike feedback, devices or binding.
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    /**
     * 打开会员套餐
     */
    private void openMemberMeals() {
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), MemberMealsActivity.class));
    }

    /**
     * Runs on each resume. It redraws the account section from SessionManager and updates the
     * upgrade marker, so changes made on screens opened from here appear on return.
     */
    private void refreshState() {
        if (SessionManager.getInstance().isLoggedIn()) {
            showUserInfo(SessionManager.getInstance().getUserInfo());
        } else {
            // With no session, logout resets the views to the signed-out look and clears the
            // session again.
            logout();
        }

        // Version code cached under this key, or 0 when none is stored. The marker shows only when
        // this is strictly greater than the installed code: cached 42 against installed 40 shows
        // it, while 40 against 40 or a missing key (0) hides it.
        int cacheVersionCode = SPUtils.getInstance().getInt("KEY_REMOTE_APP_UPDATE_VERSION", 0);
        int versionCode = AppUtils.getAppVersionCode();
        if (cacheVersionCode > versionCode) {
            vAppUpgradeReminder.setVisibility(View.VISIBLE);
        } else {
            vAppUpgradeReminder.setVisibility(View.GONE);
        }

    }

    /**
     * 收到登出通知时登出
     *
     * @param data 没作用
     */
    @Subscriber(tag = "TAG_LOGOFF")
    private void logoffWithTag(String data) {
        // 登出
        logout();
    }

    /**
     * 打开关于
     */
    private void openAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    /**
     * 打开绑定手机
     */
    private void openBindPhone() {
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), BindPhoneActivity.class));
    }


    /**
     * 打开验证码或者登录
     */
    private void openVCodeOrLogon() {
        Intent intent = SessionManager.getInstance().isLoggedIn() ? new Intent(getActivity(), VCodeActivity.class) :
                new Intent(getActivity(), LogonActivity.class);
        startActivity(intent);
    }

    /**
     * 如果未登录，而打开登录
     */
    private void openLogonIfLoggedOut() {
        // Does nothing while a session exists, so the logon row ignores taps from signed-in users.
        if (!SessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), LogonActivity.class));
        }
    }


    /**
     * Receives a UserInfo posted on the event bus under this tag and draws it through
     * showUserInfo, which ignores a null payload.
     */
    @Subscriber(tag = "my_update_userinfo")
    private void updateUserWithTag(UserInfo userInfo) {
        showUserInfo(userInfo);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.my_fragment, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Draws the given user into the bound views. Null input leaves the screen unchanged. A
     * non-null user is sent to logout instead of being shown whenever SessionManager reports no
     * login, so user data is never shown while signed out.
     */
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (!SessionManager.getInstance().isLoggedIn()) {
            logout();
            return;
        }
        this.userInfo = userInfo;

        // 用户头像
        component.imageLoader().loadImage(getContext(),
                ImageConfigImpl.builder().isCircle(true).url(userInfo.getHeadImgUrl()).imageView(ivAvatar).build());

        tvUsername.setText(userInfo.getNickname());
        // Members get the expiry-date tip and everyone else gets the non-member tip.
        tvMemberTip.setText(getString(userInfo.isMember() ? R.string.my_title_member_expired_date_tip :
                R.string.my_title_non_member_tip));

        // TextUtils.isEmpty treats both null and an empty mobile as unbound and shows the bind
        // prompt; any other value shows the already-bound text.
        tvBindPhoneNumber.setText(getString(TextUtils.isEmpty(userInfo.getMobile()) ? R.string.my_title_bind_phone :
                R.string.my_title_had_bind_phone));
        // The indicator shows only for a positive unread count; zero or a negative count hides it.
        vMessageIndicator.setVisibility(userInfo.getContactUnReadCount() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 打开绑定QQ
     */
    private void openBindQQ() {
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), BindQQActivity.class));
    }


    /**
     * 打开绑定微信
     */
    private void openBindWx() {
        if (!SessionManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), BindWxActivity.class));
    }

    /**
     * 需要Dagger2 依赖注入
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Stored before injection runs, because avatar loading in showUserInfo and logout reads
        // it.
        this.component = appComponent;
        // Both modules are built with this fragment before the component injects into it.
        DaggerAppComponent.builder().appComponent(appComponent).appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build().inject(this);
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void killMyself() {
    }

    @Override
    public void hideLoading() {

    }


    /**
     * Attaches an empty argument bundle; this class never reads any arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Resets every bound view to the signed-out look, loads a default placeholder avatar with no
     * URL, and then clears the session. It is called from refreshState, from showUserInfo and from
     * the log-off subscriber, so it runs on every resume while signed out.
     */
    public void logout() {
        // 用户头像
        component.imageLoader().loadImage(getContext(),
                ImageConfigImpl.builder().isCircle(true).placeholder(R.mipmap.ic_avatar_default).imageView(ivAvatar).build());

        tvUsername.setText(getString(R.string.my_login_or_vcode));
        tvMemberTip.setText("");
        tvBindPhoneNumber.setText(getString(R.string.my_title_bind_phone));
        vMessageIndicator.setVisibility(View.GONE);

        llBindQQ.setVisibility(View.VISIBLE);
        vBindWx.setVisibility(View.VISIBLE);

        llBindWx.setVisibility(View.VISIBLE);
        vBindQQ.setVisibility(View.VISIBLE);

        SessionManager.getInstance().clearSession();
    }

    @Override
    public void onResume() {
        // The base class resume runs first, then the screen is redrawn from current session state.
        super.onResume();
        // 页面恢复，更新页面
        refreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each listed id is wired to this method by the binding class, and the switch routes it to its
     * opener.
     */
    @OnClick({
            R.id.ll_member_meals,
            R.id.ll_device,
            R.id.ll_bind_phone, R.id.ll_about,
            R.id.ll_logon, R.id.ll_bind_wx, R.id.ll_bind_qq, R.id.iv_setting, R.id.ll_vcode, R.id.ll_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                openSettings();
                break;
            case R.id.ll_bind_phone:
                openBindPhone();
                break;
            case R.id.ll_bind_wx:
                openBindWx();
                break;
            case R.id.ll_bind_qq:
                openBindQQ();
                break;
            case R.id.ll_logon:
                openLogonIfLoggedOut();
                break;
            case R.id.ll_vcode:
                openVCodeOrLogon();
                break;
            case R.id.ll_feedback:
                openFeedbackList();
                break;
            case R.id.ll_about:
                openAbout();
                break;
            case R.id.ll_member_meals:
                openMemberMeals();
                break;
            case R.id.ll_device:
                openDevice();
                break;
            // Any id not handled above is ignored.
            default:
                break;
        }
    }
}
