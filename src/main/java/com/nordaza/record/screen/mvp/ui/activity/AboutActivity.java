/*
 * Shows the about screen: the version name, two web pages, a feedback entry gated by login, an
 * update check, and contact rows whose text is copied on long press. Views are filled by
 * AboutActivity_ViewBinding, and the presenter is injected through a Dagger component built in
 * setupActivityComponent. A tv_update click asks the presenter to check for updates.
 * showLatestVersion and showNewVersion toggle the upgrade reminder, and showNewVersion also calls
 * checkForUpgrade, which builds one UpdateAppManager lazily and then reuses it.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.auto.app.upgrade.UpdateAppManager;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.ProfileView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.presenter.AboutPresenter;
import com.nordaza.record.screen.ui.activity.WebViewHostActivity;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.utils.UpdateAppHttpUtil;

public class AboutActivity extends com.jess.arms.base.BaseActivity<AboutPresenter> implements ProfileView, VerifyCodeView {


    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.v_AppUpgradeReminder)
    View vAppUpgradeReminder;

    @OnClick({R.id.tv_privacyPolicy, R.id.tv_termsOfService, R.id.tv_feedback, R.id.tv_update})
    public void onClick(View v) {
        // Each branch matches one of the four ids that AboutActivity_ViewBinding wires to this
        // method. The two web branches open WebViewHostActivity with the page title and address
        // under KEY_TITLE and KEY_URL.
        Intent intent;
        if (v.getId() == R.id.tv_privacyPolicy) {
            intent = new Intent(this, WebViewHostActivity.class);
            intent.putExtra("KEY_TITLE", "隐私政策");
            intent.putExtra("KEY_URL", "http://www.recorder.example/#/content/privacy-policy");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_termsOfService) {
            intent = new Intent(this, WebViewHostActivity.class);
            intent.putExtra("KEY_TITLE", "服务协议");
            intent.putExtra("KEY_URL", "http://www.recorder.example/#/content/terms-service");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_feedback) {
            // A false result from checkLogin ends the click without opening the feedback list.
            if (!SessionManager.getInstance().checkLogin(this)) {
                return;
            }
            startActivity(new Intent(this, FeedbackListActivity.class));
        } else if (v.getId() == R.id.tv_update) {
            // Only starts the presenter's check; this branch does not change the reminder itself.
            mPresenter.checkUpdate();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Prefixes the installed version name with v, so 2.3.1 becomes v2.3.1.
        tvVersionName.setText("v" + AppUtils.getAppVersionName());
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Both AppModule and CommonModule receive this activity, so the component is tied to this
        // instance. inject(this) must finish before mPresenter is used in onClick.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appComponent(appComponent);
        builder.appModule(new AppModule(this));
        builder.commonModule(new CommonModule(this));
        builder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }


    @Override
    public void showMessage(String message) {


    }


    @BindView(R.id.ll_officialWebsite)
    LinearLayout llOfficialWebsite;
    @BindView(R.id.ll_QQ)
    LinearLayout llQQ;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_website)
    TextView tvWebsite;
    @BindView(R.id.tv_QQ)
    TextView tvQQ;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * Writes plain text to the system clipboard. Above HONEYCOMB it uses the content
     * ClipboardManager, otherwise the older text one. Any exception, including one from a null
     * service, returns false; the long-click handlers ignore the result and show the copied toast
     * either way.
     */
    public boolean copyToClipboard(String content) {
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
            } else {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void showLatestVersion() {
        // Up to date: the reminder is hidden.
        ToastUtils.showShort(getString(R.string.checking_update));
        vAppUpgradeReminder.setVisibility(View.GONE);
    }

    @Override
    public void showNewVersion() {
        // A newer version: each call starts another update run through checkForUpgrade and shows
        // the reminder.
        checkForUpgrade();
        vAppUpgradeReminder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view used below is assigned only in the AboutActivity_ViewBinding constructor, so
        // the binding must have run by the time super.onCreate returns; otherwise these calls
        // throw NullPointerException.
        super.onCreate(savedInstanceState);

        // The stored remote version defaults to 0 when never written. The reminder shows only when
        // it is strictly greater than the installed version code: stored 12 against installed 11
        // shows it, while 11 against 11 hides it.
        int version = SPUtils.getInstance().getInt("KEY_REMOTE_APP_UPDATE_VERSION", 0);
        int versionCode = AppUtils.getAppVersionCode();
        vAppUpgradeReminder.setVisibility(version > versionCode ? View.VISIBLE : View.GONE);

        // The four long-press listeners differ only in which TextView's current text they copy.
        // Each returns false, so the long click is reported as not consumed.
        llOfficialWebsite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(tvWebsite.getText().toString());
                ToastUtils.showShort(getString(R.string.toast_the_content_has_been_copied_to_the_clipboard));
                return false;
            }
        });
        llQQ.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(tvQQ.getText().toString());
                ToastUtils.showShort(getString(R.string.toast_the_content_has_been_copied_to_the_clipboard));
                return false;
            }
        });
        llMail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(tvMail.getText().toString());
                ToastUtils.showShort(getString(R.string.toast_the_content_has_been_copied_to_the_clipboard));
                return false;
            }
        });
        llWechat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(tvWechat.getText().toString());
                ToastUtils.showShort(getString(R.string.toast_the_content_has_been_copied_to_the_clipboard));
                return false;
            }
        });
    }

    /**
     * Created on the first checkForUpgrade call and reused after that.
     */
    private UpdateAppManager updateManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateManager != null) {
            updateManager = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onPageStart call in onResume under the same page name, so each
        // resume–pause stretch is tracked as one visit.
        PageTracker.onPageEnd("about_me");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("about_me");
    }

    public void checkForUpgrade() {
        // The builder runs only when no manager exists yet, so later calls keep the first
        // configuration and just repeat update().
        if (updateManager == null) {
            // Configures the manager with this activity, an UpdateAppHttpUtil for requests, the
            // theme color, the top picture and the upgrade endpoint.
            updateManager = new UpdateAppManager.Builder()
                    //当前Activity
                    .setActivity(this)
                    //http请求类
                    .setHttpManager(new UpdateAppHttpUtil())
                    .setThemeColor(0xFF2196F3)
                    .setTopPic(0)
                    .setUpdateUrl("https://www.recorder.example/step/app/upgrade/version")
                    .setHttpManager(new UpdateAppHttpUtil())
                    .build();
        }
        // Called on every checkForUpgrade, whether the manager was just built or reused.
        updateManager.update();
    }
}
