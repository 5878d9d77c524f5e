/*
 * Shows membership plans in a three-column grid and lets the user pay for the chosen plan through
 * WeChat. initData shows the nickname, attaches an empty MealAdapter and asks the presenter for
 * the plans and the member state, which come back through showMealList and showMember. Selecting a
 * plan stores it and fills the name and price labels. The pay click checks for a logged-in user
 * and for WeChat before asking the presenter to submit an order; the resulting PayReq arrives in
 * showPayRequest and is sent with the API created in onCreate. An event bus event tagged
 * "my_update_userinfo" also refreshes the expiry label.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.ui.adapter.MealAdapter;
import com.nordaza.record.screen.core.contract.MemberView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.entity.Member;
import com.nordaza.record.screen.mvp.model.entity.MemberMeals;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.presenter.MemberMealsPresenter;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.utils.StatusBarUtil;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述:购买会员
 */
public class MemberMealsActivity extends BaseActivity<MemberMealsPresenter>
    implements MemberView, VerifyCodeView, MealAdapter.OnMealSelectedListener {
  @BindView(2131296925)
  TextView tvUsername;

  @BindView(2131296869)
  TextView tvExpiryData;

  @BindView(2131296710)
  RecyclerView rvMemberMeals;

  @BindView(2131296892)
  TextView tvMealsType;

  @BindView(2131296904)
  TextView tvPrice;

  /**
   * Starts with an empty list; showMealList replaces it with the presenter's plans.
   */
  MealAdapter memberMealsAdapter;
  /**
   * Created in onCreate and unregistered in onDestroy.
   */
  private IWXAPI wxApi;

  /**
   * Set only by onMealSelected; the pay click reads it.
   */
  private MemberMeals selectedMeal;

  @Subscriber(tag = "my_update_userinfo")
  private void updateUserWithTag(UserInfo info) {
    // Only members get a new expiry text; for other users the label keeps whatever it showed
    // before.
    if (info.isMember()) {
      tvExpiryData.setText("我的会员有效期：" + info.getExpiryDate());
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // 设置昵称
    UserInfo userInfo = SessionManager.getInstance().getUserInfo();
    // Without a session user the nickname label is left unchanged.
    if (userInfo != null) tvUsername.setText(userInfo.getNickname());
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    rvMemberMeals.setLayoutManager(gridLayoutManager);
    List<MemberMeals> meals = new ArrayList<>();
    memberMealsAdapter = new MealAdapter(this, meals);
    memberMealsAdapter.setListener(this);
    rvMemberMeals.setAdapter(memberMealsAdapter);

    mPresenter.loadMemberMeals();
    mPresenter.loadMember();
  }

  @Override
  public void showMember(Member member) {
    // 如果会员过期
    if (member == null || !SessionManager.getInstance().isMember()) {
      tvExpiryData.setText("您暂未开通VIP");
      return;
    }
    tvExpiryData.setText("我的会员有效期：" + member.getExpiryDate());
  }

  @OnClick(2131296624)
  public void onClick(View view) {
    if (view.getId() == 2131296624) {
      if (SessionManager.getInstance().getUserInfo() == null) {
        showMessage("无法支付，请退出应用重新登录！");
        return;
      }
      // If WeChat is not installed, nothing further happens and no message is shown.
      if (isWeChatInstalled()) {
        // The price string is parsed with Double.valueOf, which throws NumberFormatException on
        // text that is not a number.
        mPresenter.submitOrder2(
            selectedMeal.getId(), selectedMeal.getName(), Double.valueOf(selectedMeal.getPrice()));
      }
    }
  }

  public boolean isWeChatInstalled() {
    return wxApi.isWXAppInstalled();
  }

  @Override
  public void showPayRequest(PayReq result) {
    if (wxApi != null) wxApi.sendReq(result);
  }

  @Override
  public void onMealSelected(MemberMeals meal) {
    this.selectedMeal = meal;
    mPresenter.onMealSelected(meal);
    tvMealsType.setText(meal.getName());
    tvPrice.setText("¥ " + meal.getPrice());
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    setTitle("会员中心");
    DaggerAppComponent.builder()
        .appComponent(appComponent)
        .appModule(new AppModule(this))
        .commonModule(new CommonModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return 2131492909;
  }

  @Override
  public void showLoading() {
    LoadingDialog.show();
  }

  @Override
  public void hideLoading() {
    LoadingDialog.dismiss(this);
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShort(message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucent(this, 255);
    // The API object is created here so isWeChatInstalled and showPayRequest can use it.
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
  }

  @Override
  public void killMyself() {
  }

  @Override
  public void showMealList(List<MemberMeals> mealList) {
    memberMealsAdapter.setMeals(mealList);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 在需要跟踪的Activity或Fragment中调用
    PageTracker.onPageStart("member_meals");
  }

  @Override
  protected void onPause() {
    super.onPause();
    // 在需要跟踪的Activity或Fragment中调用
    PageTracker.onPageEnd("member_meals");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 取消与微信的注册
    if (wxApi != null) {
      wxApi.unregisterApp();
    }
  }
}
