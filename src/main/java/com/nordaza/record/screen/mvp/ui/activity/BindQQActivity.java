/*
 * Links a QQ account to the signed-in user. A tap on btn_bind starts the QQ SDK login through the
 * Tencent instance. The SDK reports back through onActivityResult to loginListener, and
 * QqLoginListener turns the returned openid, access token and expiry into a ThirdPartLogonVo for
 * BindQQPresenter.bindQQ. initData chooses bind or re-bind wording from whether the session
 * already has a QQ account, shows an optional message from the launching intent and creates the
 * Tencent instance that startQqLogin needs.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.UnregisterView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;
import com.nordaza.record.screen.mvp.presenter.BindQQPresenter;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ绑定
 */
public class BindQQActivity extends BaseActivity<BindQQPresenter>
    implements UnregisterView, VerifyCodeView {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_username)
  TextView tvUsername;
  @BindView(R.id.btn_bind)
  TextView btnBind;
  @BindView(R.id.tv_message)
  TextView tvMessage;

  /**
   * Created in initData and cleared in onDestroy; startQqLogin returns at once while it is null.
   */
  private com.tencent.tauth.Tencent tencent;
  /**
   * It only changes whether startQqLogin writes a timing log after re-login; both of its branches
   * log out and log in again.
   */
  private boolean firstLaunch = false;
  /**
   * Snapshot of the session user taken in initData; it may be null.
   */
  private UserInfo userInfo;

  // injects the dependencies
  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerAppComponent.builder()
        .appComponent(appComponent)
        .appModule(new AppModule(this))
        .commonModule(new CommonModule(this))
        .build()
        .inject(this);
  }

  // layout of this screen
  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_bind_qq;
  }

  // fills the views and creates the Tencent instance
  @Override public void initData(Bundle savedInstanceState) {
    userInfo = SessionManager.getInstance().getUserInfo();
    // The title and button text depend on whether a QQ account is already linked: none means
    // bind, otherwise re-bind.
    if (!SessionManager.getInstance().hasQQAccount()){
      setTitle("绑定QQ");
      btnBind.setText("点击绑定");
    }else {
      setTitle("更绑QQ");
      btnBind.setText("点击更绑");
    }
    // A launcher may pass a hint text; tv_message is made visible only when that text is
    // non-empty.
    String message = getIntent().getStringExtra("BIND_WX_MESSAGE ");
    if (!TextUtils.isEmpty(message)) {
      tvMessage.setVisibility(View.VISIBLE);
      tvMessage.setText(message);
    }
    tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
    // Without an instance no login can start, so the screen finishes; finish() does not return, so
    // the view setup below still runs.
    if (tencent == null) {
      com.tencent.open.log.SLog.e(TAG, "Tencent instance create fail!");
      finish();
    }

    // userInfo may be null, and then the texts set above stay. The nickname is shown only when a
    // QQ account is already linked and the name is not empty.
    if (userInfo != null){
      if (!SessionManager.getInstance().hasQQAccount()){
        btnBind.setText("点击绑定");
      }else {
        if (!TextUtils.isEmpty(userInfo.getNickname())){
          tvUsername.setText(userInfo.getNickname());
        }
        btnBind.setText("点击更绑");
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
    // Only the SDK's login and appbar request codes are routed to onActivityResultData, which
    // delivers the outcome to loginListener; every result still reaches super.
    if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN
        || requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
      com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void showMessage(String message) {
    ToastUtils.showShort(message);
  }

  @Override public void killMyself() {
    finish();
  }

  @Override public void hideLoading() {
    LoadingDialog.dismiss();
  }

  @Override public void showLoading() {
    LoadingDialog.show(this);
  }

  /**
   * 启动QQ登录
   */
  @SuppressWarnings("unchecked")
  private void startQqLogin() {
    if (tencent == null) return;
    // With no valid session, login uses extras asking for scope "all", no QR code and no download
    // link, plus landscape restore when the screen is in sensor landscape.
    if (!tencent.isSessionValid()) {
      getIntent().putExtra("KEY_FORCE_QR_LOGIN", false);
      HashMap<String, Object> extras = new HashMap<>();
      if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
        extras.put(com.tencent.connect.common.Constants.KEY_RESTORE_LANDSCAPE, true);
      }
      extras.put(com.tencent.connect.common.Constants.KEY_SCOPE, "all");
      extras.put(com.tencent.connect.common.Constants.KEY_QRCODE, false);
      extras.put(com.tencent.connect.common.Constants.KEY_ENABLE_SHOW_DOWNLOAD_URL, false);
      tencent.login(this, loginListener, extras);
      firstLaunch = false;
      Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
    } else {
      // With a valid session, the user is logged out first, so login goes through the SDK again
      // and a fresh result reaches loginListener.
      if (firstLaunch) {
        tencent.logout(this);
        tencent.login(this, "all", loginListener);
        firstLaunch = false;
        Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
      } else {
        tencent.logout(this);
        tencent.login(this, "all", loginListener);
      }
    }
  }

  /**
   * QQ登录监听
   */
  private class QqLoginListener extends  com.tencent.tauth.DefaultUiListener {
      @Override
      public void onComplete(Object response) {
        // A null response or an empty JSON object counts as a failed login, and nothing is sent to
        // the presenter.
        if (null == response) {
          ToastUtils.showShort("返回为空, 登录失败");
          return;
        }
        // The cast assumes the SDK hands back a JSONObject.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
          ToastUtils.showShort("返回为空, 登录失败");
          return;
        }
        try {
          // Missing keys become empty strings, so {"openid":"a"} gives uuid "a" with an empty
          // expireIn and an empty accessToken, and bindQQ is still called.
          String openId = jsonResponse.has("openid") ? jsonResponse.getString("openid") : "";
          String accessToken = jsonResponse.has("access_token") ? jsonResponse.getString("access_token") : "";
          String expiresIn = jsonResponse.has("expires_in") ? jsonResponse.getString("expires_in") : "";
          ThirdPartLogonVo logonVo = new ThirdPartLogonVo();
          logonVo.setUuid(openId);
          logonVo.setExpireIn(expiresIn);
          logonVo.setAccessToken(accessToken);
          BindQQActivity.this.mPresenter.bindQQ("qq", logonVo);
        } catch (JSONException e) {
          // A JSON error is only printed, with no toast and no bind call.
          e.printStackTrace();
        }
      }

      @Override
      public void onError(com.tencent.tauth.UiError error) {
        ToastUtils.showShort("onError: " + error.errorDetail);
      }

      @Override
      public void onCancel() {
        ToastUtils.showShort("onCancel");
        // A cancelled login clears firstLaunch, so the next tap takes the branch without the
        // timing log.
        if (BindQQActivity.this.firstLaunch) {
          BindQQActivity.this.firstLaunch = false;
        }
      }
  }

  /**
   * One listener instance serves both login calls and onActivityResult, so every login outcome
   * ends in QqLoginListener.
   */
  com.tencent.tauth.IUiListener loginListener = new QqLoginListener();

  @OnClick({R.id.btn_bind})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_bind:
        startQqLogin();
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (tencent != null) {
      // Dropping the reference makes any later startQqLogin call return early.
      tencent = null;
    }
  }
}
