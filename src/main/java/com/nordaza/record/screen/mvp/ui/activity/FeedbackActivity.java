/*
 * Lets the user type a feedback message and send it through FeedbackPresenter.submitFeedback. A
 * text watcher keeps the submit button disabled, with the disabled background, while the text is
 * empty, and enables it with the yellow background once any text is present. A click then passes
 * the full text to the presenter, and the loading dialog, messages and closing are exposed to it
 * through the view methods here.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.core.contract.FeedbackView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.widget.SimpleTextWatcher;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.nordaza.record.screen.mvp.presenter.FeedbackPresenter;
import com.nordaza.record.screen.utils.PageTracker;

public class FeedbackActivity extends com.jess.arms.base.BaseActivity<FeedbackPresenter> implements FeedbackView, VerifyCodeView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The button state is only updated when the text changes, so its initial look comes from
        // the layout until the first edit.
        etContent.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Whitespace counts as text here, so a single space enables submit.
                    if (TextUtils.isEmpty(s.toString())) {
                        tvSubmit.setEnabled(false);
                        tvSubmit.setBackground(androidx.core.content.ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.default_long_button_disable));
                    } else {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackground(androidx.core.content.ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.default_long_button_yellow));
                    }
                }
            });
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        setTitle("意见反馈");
        DaggerAppComponent.builder()
                .commonModule(new CommonModule(this))
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        // The id check guards the branch even though only tv_submit is bound to this handler.
        if (v.getId() == R.id.tv_submit) {
            // The text is sent as typed, without trimming.
            mPresenter.submitFeedback(etContent.getText().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart under the same feedback key in onResume.
        PageTracker.onPageEnd("feedback");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("feedback");
    }
}
