/*
 * Screen where the user types a code and submits it to VCodePresenter. A text watcher enables the
 * submit button and swaps its background only while the field is non-empty, and a click on the
 * button passes the field's text to verifyVCode2. The view callbacks map to a short toast,
 * finishing the activity, and showing or dismissing a shared LoadingDialog. onResume and onPause
 * bracket the page with PageTracker start and end calls under the same key.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.core.contract.DeviceManageView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.presenter.VCodePresenter;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.widget.SimpleTextWatcher;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class VCodeActivity extends BaseActivity<VCodePresenter> implements DeviceManageView, VerifyCodeView {

    @BindView(R.id.et_v_code)
    EditText etVCode;

    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        setTitle("使用V码");
        // Builds the Dagger component, passes this activity to both AppModule and CommonModule,
        // and injects into it. onClick dereferences mPresenter, so that field must be set by the
        // time the button is pressed.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_v_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etVCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty checks only for null or zero length. Text made only of spaces
                // therefore counts as non-empty and enables the button.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackground(ContextCompat.getDrawable(VCodeActivity.this, R.drawable.shape_green_btn_enabled_false));
                } else {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackground(ContextCompat.getDrawable(VCodeActivity.this, R.drawable.shape_green_btn_enabled_true));
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        // The dialog is shown with this activity as its context but dismissed through a static
        // call that takes no reference to it.
        LoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // The raw field text goes to the presenter with no trimming. When the button is
            // enabled, the watcher above only guarantees that the text is non-empty.
            mPresenter.verifyVCode2(etVCode.getText().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same "v_code" key opens the page in onResume and closes it here, so each resume
        // pairs with the next pause.
        PageTracker.onPageEnd("v_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("v_code");
    }
}
