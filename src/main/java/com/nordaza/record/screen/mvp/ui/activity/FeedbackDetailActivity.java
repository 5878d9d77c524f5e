/*
 * Shows one feedback entry and its comment thread, and lets the user add a comment. initData reads
 * the id from the KEY_FEEDBACK_ID extra and asks FeedbackDetailPresenter for both the entry and
 * its comments; showFeedbackDetail fills the header and showCommentList fills the list. A comment
 * click passes the same id and the typed text to submitComment, and onCommentSubmitted clears the
 * field and reloads the comments. Refresh and load-more report false, and the inherited page
 * callbacks are overridden to do nothing.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.ui.adapter.CommentAdapter;
import com.nordaza.record.screen.core.list.BaseListActivity;
import com.nordaza.record.screen.core.contract.CommentView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.nordaza.record.screen.mvp.presenter.FeedbackDetailPresenter;
import com.nordaza.record.screen.utils.PageTracker;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseListActivity<FeedbackDetailPresenter> implements CommentView, VerifyCodeView {
    @BindView(R.id.sr_recycler_view)
    RecyclerView srRecyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_type)
    StateButton stateButton;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_comment)
    EditText etComment;
    private CommentAdapter adapter;
    /**
     * Stays 0 when the extra is missing, and that 0 is then sent to every presenter call in this
     * class.
     */
    private Long feedbackId = 0L;

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void loadPage(int pageNo) {
    }

    @Override
    public void loadNextPage(int pageNo) {
    }

    /**
     * showEmpty and showError override the base handling with nothing, so an empty comment list
     * just shows no rows.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        feedbackId = getIntent().getLongExtra("KEY_FEEDBACK_ID", 0L);
        adapter = new CommentAdapter(new ArrayList<CommentListEntity.CommentItemEntity>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        srRecyclerView.setLayoutManager(manager);
        srRecyclerView.setAdapter(adapter);
        // Both requests are issued back to back with the same id, and each result is applied by
        // its own callback, so neither view part waits for the other.
        mPresenter.loadFeedbackDetail(feedbackId);
        mPresenter.loadComments(feedbackId);
    }

    @Override
    public void showFeedbackDetail(FeedbackListEntity.FeedbackItemEntity entity) {
        tvContent.setText(entity.getContent());
        // getAddTime is shown as returned, after a fixed label.
        tvDate.setText("反馈日期：" + entity.getAddTime());
        // Status 0, 1 and 2 each pick a label; any other value leaves the button text as it was.
        if (entity.getStatus() == 0) {
            stateButton.setText("未处理");
        } else if (entity.getStatus() == 1) {
            stateButton.setText("在处理");
        } else if (entity.getStatus() == 2) {
            stateButton.setText("已处理");
        }
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        setTitle("详情");
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_detail;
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
    public void onCommentSubmitted() {
        // The field is cleared and the list is reloaded with the same feedbackId, so the updated
        // thread comes back through showCommentList.
        etComment.setText("");
        mPresenter.loadComments(feedbackId);
    }

    @Override
    public void showCommentList(List<CommentListEntity.CommentItemEntity> dataList) {
        // Always adapter.setNewInstance with the full list, since there is only one page.
        adapter.setNewInstance(dataList);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.btn_leave_comment})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_leave_comment) {
            // The text goes to submitComment as typed, together with the id read in initData.
            mPresenter.submitComment(feedbackId, etComment.getText().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart under feedback_detail in onResume.
        PageTracker.onPageEnd("feedback_detail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("feedback_detail");
    }
}
