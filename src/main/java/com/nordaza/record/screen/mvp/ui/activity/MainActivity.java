/*
 * Hosts three tab fragments in one container and switches between them: history is index 0, screen
 * record 1, my 2. initData finds the tab views, restores or creates the fragments and shows
 * currentTab. A tab click maps the view id to an index, shows that tab and resets the icon of the
 * tab just left. The index is saved under "currentItem", so recreation returns to the same tab and
 * the fragments are found again by their tags. Other duties: a login check in onCreate, an update
 * badge refreshed on every resume, and a back key that needs two presses within one second unless
 * recording is running.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.auto.app.upgrade.R;
import com.nordaza.auto.app.upgrade.UpdateAppManager;
import com.nordaza.record.screen.core.contract.MainView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.presenter.MainPresenter;
import com.nordaza.record.screen.mvp.ui.fragment.MyFragment;
import com.nordaza.record.screen.ui.fragment.RecordFragment;
import com.nordaza.record.screen.ui.fragment.TabsFragment;
import com.nordaza.record.screen.utils.FragmentHelper;
import com.nordaza.record.screen.utils.StatusBarUtil;
import com.nordaza.record.screen.utils.UpdateAppHttpUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class MainActivity extends BaseActivity<MainPresenter>
    implements MainView, VerifyCodeView, View.OnClickListener {
  /**
   * These tags are used both when adding the fragments and when looking them up after recreation;
   * they must stay identical in both places.
   */
  private static final String FRAGMENT_TAG_SCREEN_RECORD = "ScreenRecordFragment";
  private static final String FRAGMENT_TAG_HISTORY = "HistoryFragment";
  private static final String FRAGMENT_TAG_MY = "MyFragment";

  /**
   * Set only by showUpdateDialog; onDestroy releases it and clears the field.
   */
  private UpdateAppManager updateAppManager;

  private RelativeLayout screenRecordTab;
  private RelativeLayout myTab;
  private RelativeLayout historyTab;
  private TextView screenRecordText;
  private TextView myText;
  private TextView historyText;
  private ImageView screenRecordIcon;
  private ImageView myIcon;
  private ImageView historyIcon;

  /**
   * Starting at 1 means a first launch with no saved state opens the screen record tab.
   */
  private int currentTab = 1; // 1: Screen 2: My 0: HISTORY
  /**
   * Holds the tab that was current before the latest click. onClick passes it to updateTabIcon,
   * which gives it back its unselected icon.
   */
  private int previousTab = 0;
  /**
   * Because this starts at 0, the first back press always shows the toast, since any current time
   * exceeds 0 by more than 1000.
   */
  private long lastBackPressTime = 0; // 记录上次按下返回键的时间
  private View badgeView;
  private FragmentManager fragmentManager;
  private RecordFragment screenRecordFragment;
  private TabsFragment historyFragment;
  private MyFragment myFragment;

  // 用于切换 Fragment
  private void hideFragments(FragmentTransaction transaction) {
    transaction.hide(historyFragment);
    transaction.hide(screenRecordFragment);
    transaction.hide(myFragment);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initViews();
    restoreFragments(savedInstanceState);
    showTab(currentTab);
  }

  private void restoreFragments(Bundle savedInstanceState) {
    // On recreation the fragments of the tabs shown before already exist, so they are looked up by
    // the tags showTab added them under rather than created again; a tab never shown has none yet.
    // If "currentItem" is absent, getInt returns 0, which selects the history tab.
    if (savedInstanceState != null && fragmentManager != null) {
      // 恢复 Fragment 状态
      currentTab = savedInstanceState.getInt("currentItem");
      historyFragment = (TabsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_HISTORY);
      screenRecordFragment = (RecordFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_SCREEN_RECORD);
      myFragment = (MyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_MY);
    }
    // 首次创建 Fragment
    if (historyFragment == null) historyFragment = TabsFragment.newInstance();
    if (screenRecordFragment == null) screenRecordFragment = RecordFragment.newInstance();
    if (myFragment == null) myFragment = MyFragment.newInstance();
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerAppComponent.builder()
        .appComponent(appComponent)
        .appModule(new AppModule(this))
        .commonModule(new CommonModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return 2131492907;
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShort(message);
  }

  @Override
  public void showUpdateBadge(boolean hasNewVersion) {
    badgeView.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  public void showForcedUpdate() {
    showUpdateDialog();
  }

  @Override
  public void onClick(View v) {
    // A click on an id not listed below, or on the tab already shown, leaves currentTab unchanged,
    // so previousTab then equals currentTab and its icon stays selected.
    previousTab = currentTab;

    int id = v.getId();
    if (id == 2131296601) {
      currentTab = 0;
      showTab(currentTab);
    } else if (id == 2131296617) {
      currentTab = 1;
      showTab(currentTab);
    } else if (id == 2131296608) {
      currentTab = 2;
      showTab(currentTab);
    }

    if (previousTab != currentTab) updateTabIcon(previousTab);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // FLAG_KEEP_SCREEN_ON keeps the display awake while this activity's window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);

    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);

    mPresenter.checkLogin();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // 清理 UpdateAppManager 资源
    if (updateAppManager != null) {
      updateAppManager.onDestroy();
      updateAppManager = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (screenRecordFragment.isRecording()) return super.onKeyDown(keyCode, event);

      // 处理返回键
      handleBackPress();
      return false; // 拦截返回键
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    String action = intent.getAction();
    if (!TextUtils.isEmpty(action)) {
      if ("com.nordaza.record.screen.activity.start".equals(action)) {
        if (screenRecordFragment != null) screenRecordFragment.startRecording();
      } else if ("com.nordaza.record.screen.activity.screenshot".equals(action)) {
        if (screenRecordFragment != null) screenRecordFragment.startScreenshot();
      }
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // 恢复 Fragment 状态
    restoreFragments(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    mPresenter.checkUpgrade();
    checkAppUpdate();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("currentItem", currentTab);
  }

  /**
   * Example: a press at 5000 ms shows the toast and stores 5000; a press at 5600 (600 ≤ 1000)
   * finishes; a press at 6200 instead (1200 > 1000) shows the toast again and stores 6200.
   */
  private void handleBackPress() {
    long currentTime = System.currentTimeMillis();

    if (currentTime - lastBackPressTime > 1000) { // 如果 1 秒内没有再次按下返回键
      ToastUtils.showShort(getString(2131820738));
      lastBackPressTime = currentTime;
    } else {
      // 执行双击返回键的动作
      finish();
    }
  }

  /**
   * The three tab layouts send clicks to onClick, so their ids must match the ones checked there.
   */
  private void initViews() {
    fragmentManager = getSupportFragmentManager();

    // 初始化底部 Tab 切换图标、文字
    screenRecordTab = findViewById(2131296617);
    myTab = findViewById(2131296608);
    historyTab = findViewById(2131296601);
    screenRecordText = findViewById(2131296931);
    myText = findViewById(2131296895);
    historyText = findViewById(2131296932);
    historyIcon = findViewById(2131296565);
    screenRecordIcon = findViewById(2131296564);
    badgeView = findViewById(2131296951);
    myIcon = findViewById(2131296552);

    screenRecordTab.setOnClickListener(this);
    myTab.setOnClickListener(this);
    historyTab.setOnClickListener(this);
  }

  /**
   * Only the icon is reset here; resetTabColors, called from showTab, greys every label. An index
   * other than 0, 1 or 2 changes nothing.
   */
  private void updateTabIcon(int previousTab) {
    switch (previousTab) {
      case 1:
        screenRecordIcon.setImageResource(R.mipmap.ic_tab_record_normal);
        break;
      case 2:
        myIcon.setImageResource(R.mipmap.ic_tab_my_normal);
        break;
      case 0:
        historyIcon.setImageResource(R.mipmap.ic_tab_history_normal);
        break;
    }
  }

  /**
   * The parameter shadows the field of the same name. An unselected fragment is first added to the
   * container under its tag through FragmentHelper, then this transaction hides all three and
   * shows the chosen one. commit schedules the change rather than applying it at once.
   */
  private void showTab(int currentTab) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    resetTabColors();

    switch (currentTab) {
      case 1: // ScreenRecord Tab
        screenRecordText.setTextColor(getResources().getColor(2131099722));
        screenRecordIcon.setImageResource(2131623950);

        // Adding under the tag is what lets restoreFragments find this fragment again after
        // recreation.
        if (screenRecordFragment != null && !screenRecordFragment.isAdded()) {
          FragmentHelper.addFragment(
              fragmentManager,
              screenRecordFragment,
              2131296704,
              FRAGMENT_TAG_SCREEN_RECORD);
        }

        hideFragments(transaction);
        transaction.show(screenRecordFragment);
        break;

      case 2: // My Tab
        myText.setTextColor(getResources().getColor(2131099722));
        myIcon.setImageResource(2131623961);

        if (myFragment != null && !myFragment.isAdded()) {
          FragmentHelper.addFragment(fragmentManager, myFragment, 2131296704, FRAGMENT_TAG_MY);
        }

        hideFragments(transaction);
        transaction.show(myFragment);
        break;

      case 0: // History Tab
        historyText.setTextColor(getResources().getColor(2131099722));
        historyIcon.setImageResource(2131623960);

        if (historyFragment != null && !historyFragment.isAdded()) {
          FragmentHelper.addFragment(
              fragmentManager, historyFragment, 2131296704, FRAGMENT_TAG_HISTORY);
        }

        hideFragments(transaction);
        transaction.show(historyFragment);
        break;
    }

    transaction.commit();
  }

  private void resetTabColors() {
    // All three labels get the same color, and showTab then highlights only the selected one.
    screenRecordText.setTextColor(ContextCompat.getColor(this, 2131099720));
    myText.setTextColor(ContextCompat.getColor(this, 2131099720));
    historyText.setTextColor(ContextCompat.getColor(this, 2131099720));
  }

  /** 检查应用更新 */
  private void checkAppUpdate() {
    boolean hasNewVersion =
        SPUtils.getInstance().getInt("KEY_REMOTE_APP_UPDATE_VERSION", 0) > AppUtils.getAppVersionCode();
    showUpdateBadge(hasNewVersion);
  }

  /**
   * Builds a new UpdateAppManager on each call and replaces the field, so onDestroy releases only
   * the latest one.
   */
  public void showUpdateDialog() {
    updateAppManager =
        new UpdateAppManager.Builder()
            // 当前Activity
            .setActivity(this)
            .setHttpManager(new UpdateAppHttpUtil())
            .setThemeColor(0xFF2196F3)
            .setTopPic(0)
            .setUpdateUrl("https://update.example/step/app/upgrade/version")
            .setHttpManager(new UpdateAppHttpUtil())
            .build();
    updateAppManager.update();
  }
}
