/*
 * Keeps a VerifyCodeView given at construction and exposes CommonModel as UserInfoModel.
 * provideVerifyCodeView returns the constructor argument unchanged, null included.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.mvp.model.CommonModel;

public class CommonModule {
  private VerifyCodeView view;

  public CommonModule(VerifyCodeView view) {
    this.view = view;
  }

  VerifyCodeView provideVerifyCodeView() {
    return view;
  }

  UserInfoModel provideUserInfoModel(CommonModel model) {
    return model;
  }
}
