/*
 * Shows the current user's avatar, nickname, mobile number and membership state on a read-only
 * screen. setupActivityComponent stores the component and injects the presenter, initView names
 * the layout and initData asks the presenter to load the user. showUserInfo, the UserInfoView
 * callback, fills the bound views and reaches the image loader through the stored component, so it
 * depends on setupActivityComponent having run first. showMessage turns a presenter message into a
 * short toast, and killMyself closes the screen.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.core.contract.UserInfoView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.presenter.ProfilePresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

/**
 * 个人资料：显示会话中保存的用户信息。
 */
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements UserInfoView, VerifyCodeView {

    /**
     * Set by ProfileActivity_ViewBinding when the layout is bound and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_member_tip)
    TextView tvMemberTip;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;

    /**
     * Kept for its image loader, as in MyFragment.
     */
    private AppComponent component;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Stored before injection because showUserInfo reads it, so it must be set before any user
        // info arrives.
        this.component = appComponent;
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This only starts the load; the views keep their layout defaults until showUserInfo is
        // called.
        mPresenter.loadUserInfo();
    }

    /**
     * Takes every displayed value from the one UserInfo; the avatar URL goes to the component's
     * image loader with circular cropping, and the text fields are set directly.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // 用户头像
        component.imageLoader().loadImage(this,
                ImageConfigImpl.builder().isCircle(true).url(userInfo.getHeadImgUrl()).imageView(ivAvatar).build());
        tvUsername.setText(userInfo.getNickname());
        tvMobile.setText(userInfo.getMobile());
        // Members get the expiry-date tip and everyone else the non-member tip, but the expiry
        // date on the next line is written in both cases.
        tvMemberTip.setText(getString(userInfo.isMember() ? R.string.my_title_member_expired_date_tip :
                R.string.my_title_non_member_tip));
        tvExpiryDate.setText(userInfo.getExpiryDate());
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
